/*
 * Dialog fragment that lists the account's other sessions and lets the user end one of them.
 * newInstance stores the list in the arguments, and onCreate reads it back. onCreateDialog then
 * inflates the layout, binds the views, and wires the adapter and cancel text through initView.
 * Tapping a row child calls clearSession with that row's session id. On success, or when cancel is
 * tapped, an event is posted and the dialog closes. The back key and outside touches are blocked,
 * so within this class those two paths are what close it.
 */
package com.elnenia.bianjibao.module.account.dialog;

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
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.event.Placeholder;
import com.elnenia.bianjibao.model.OverInfo;
import com.elnenia.bianjibao.module.account.adapter.OverInfoAdapter;
import com.elnenia.bianjibao.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OverListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    @Bind(R.id.rv_over)
    RecyclerView mOverListView;
    @Bind(R.id.tv_cancel)
    TextView mTextCancel;

    /**
     * onCreate replaces this with the list from the arguments. initView reads it afterwards,
     * because onCreateDialog runs after onCreate in the fragment lifecycle.
     */
    private ArrayList<OverInfo> overList = new ArrayList<>() ;
    private OverInfoAdapter adapter;

    public static OverListDialog newInstance(ArrayList<OverInfo> list) {
        OverListDialog dialog = new OverListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_over_list", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read from the arguments instead of holding the newInstance reference, so a
        // fragment re-created by the system gets the same data back.
        overList = (ArrayList<OverInfo>) getArguments().getSerializable("extra_over_list");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_over_list, null);
        builder.setView(view);
        // Binding must come before initView, which uses mOverListView and mTextCancel.
        ButterKnife.bind(this, view);
        initView(view);

        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setOnKeyListener(this);
        return dlg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView(View view) {
        adapter = new OverInfoAdapter(overList);
        mOverListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOverListView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used directly as an index into overList.
                OverInfo info = overList.get(position);
                confirmOver(info.getSessionId());
            }
        });

        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyAndDismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        // The window is 90% of the screen width, so a 1080 px wide display gives 972 px. The
        // height follows the content.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consuming the back key, together with disabling outside touches, keeps the dialog open
        // until a session is cleared or cancel is tapped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    private void confirmOver(String sessionId) {
        com.elnenia.bianjibao.api.account.AccountApi.clearSession(sessionId, new BaseCallback() {
            @Override
            public void onSucc(Object data) {
                BaseResponse<Void> response = (BaseResponse<Void>) data;
                handleResponse(response);

            }

            public void handleResponse(BaseResponse<Void> response) {
                ToastUtil.show(response.msg);
                notifyAndDismiss();
            }
        }, this);
    }

    private void notifyAndDismiss() {
        // The event is posted on both the success path and the cancel path, so listeners learn
        // that the dialog closed but not which way.
        EventBus.getDefault().post(new Placeholder());
        dismiss();
    }

}
