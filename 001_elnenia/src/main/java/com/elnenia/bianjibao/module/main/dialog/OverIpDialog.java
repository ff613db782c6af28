/*
 * Warns that the connection limit was exceeded and lets the user either open a list of sessions to
 * kick or cancel. The message and the session list arrive as fragment arguments read in onCreate,
 * so the fragment must be created with both keys set before it is shown. onCreateDialog inflates
 * the layout, binds the views and fills in the message; back presses and outside touches do not
 * close it.
 */
package com.elnenia.bianjibao.module.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.event.OverIpCloseEvent;
import com.elnenia.bianjibao.model.OverInfo;
import com.elnenia.bianjibao.module.Navigator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * IP连接超限弹框
 */

public class OverIpDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    @Bind(R.id.tv_overtop_tips)
    TextView mTextTips;

    private String tips;
    /**
     * Replaced in onCreate by the serialized list from the arguments, which is null if that key is
     * absent.
     */
    private ArrayList<OverInfo> overList = new ArrayList<OverInfo>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tips = getArguments().getString("extra_overtop_tips");
        overList = (ArrayList<OverInfo>) getArguments().getSerializable("extra_overtop_list");
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_overtop, null);
        builder.setView(rootView);
        // Binding must come before updateTips, which writes into the bound text view.
        ButterKnife.bind(this, rootView);
        updateTips(rootView);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void updateTips(View rootView) {
        mTextTips.setText(tips);
    }

    @OnClick({R.id.tv_kick_other, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kick_other:
                // Kicking opens the list dialog with the same sessions and closes this one without
                // posting the close event. Cancel posts OverIpCloseEvent so that subscribers are
                // told the dialog was cancelled.
                Navigator.showOverListDialog(getActivity(), overList);
                dismiss();
                break;
            case R.id.tv_cancel:
                closeDialog();
                break;
        }
    }

    // 屏蔽返回键
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for the back key so the dialog consumes it; other keys fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

    private void closeDialog() {
        EventBus.getDefault().post(new OverIpCloseEvent());
        dismiss();
    }

}
