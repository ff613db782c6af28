/*
 * Lists the sessions passed in as OverInfo entries and lets the user kick one of them. The list
 * comes from the extra_over_list argument and feeds an OverInfoAdapter. A child-view click on a
 * row asks the server to clear that session's id. When the server answers, its message is shown as
 * a toast and the dialog closes and posts OverIpCloseEvent; the cancel view posts the same event.
 * onStart sizes the window to 90% of the screen width, and back presses are swallowed.
 */
package com.elnenia.bianjibao.module.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.event.OverIpCloseEvent;
import com.elnenia.bianjibao.model.OverInfo;
import com.elnenia.bianjibao.module.account.adapter.OverInfoAdapter;
import com.elnenia.bianjibao.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * IP连接超限的列表
 */

public class OverIpListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    @Bind(R.id.rv_over)
    RecyclerView mOverListView;
    @Bind(R.id.tv_cancel)
    TextView mTextCancel;

    private OverInfoAdapter adapter;
    /**
     * Replaced in onCreate by the argument list; the adapter and the click handler both read this
     * same list, so adapter positions line up with its indexes.
     */
    private ArrayList<OverInfo> overList = new ArrayList<OverInfo>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overList = (ArrayList<OverInfo>) getArguments().getSerializable("extra_over_list");
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_over_list, null);
        builder.setView(rootView);
        ButterKnife.bind(this, rootView);
        // initList uses the bound views, so it must run after ButterKnife.bind.
        initList(rootView);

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

    /**
     * 初始化列表
     */
    private void initList(View rootView) {
        adapter = new OverInfoAdapter(overList);
        mOverListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOverListView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes overList directly. The list is never changed after
                // a kick, because the dialog closes once the reply arrives.
                OverInfo info = overList.get(position);
                kickSession(info.getSessionId());
            }
        });
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart, once the dialog's window exists. For example, a
        // 1080-pixel-wide screen gives a width of (int)(1080*0.9) = 972 pixels, with the height
        // wrapping the content.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    // 屏蔽返回键
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

    // 踢出会话
    private void kickSession(String sessionId) {
        AccountApi.clearSession(sessionId, new BaseCallback() {
            @Override
            public void onSucc(Object bean) {
                BaseResponse<Void> res = (BaseResponse<Void>) bean;
                handleKickResult(res);
            }

            public void handleKickResult(BaseResponse<Void> res) {
                // Only the success path is handled here, so the dialog stays open unless onSucc is
                // called. The server's message is toasted whatever it says.
                ToastUtil.show(res.msg);
                closeDialog();
            }
        }, this);
    }

    private void closeDialog() {
        // Both kicking and cancelling end here, so subscribers to OverIpCloseEvent hear of every
        // close this dialog makes.
        EventBus.getDefault().post(new OverIpCloseEvent());
        dismiss();
    }

}
