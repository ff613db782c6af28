package com.elnenia.bianjibao.api.callback;

import android.app.Activity;
import android.app.Dialog;

import com.elnenia.bianjibao.widget.ProgressDialogCreator;
import com.lzy.okgo.model.Response;

/**
 * 请求期间显示加载对话框
 */
public abstract class DialogCallback<T> extends BaseCallback<T> {
    private Dialog dialog;

    public DialogCallback(Activity activity) {
        if (activity != null) {
            dialog = new ProgressDialogCreator().a(activity);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        dismiss();
        super.onSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        dismiss();
        super.onError(response);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
