/*
 * Builds the loading dialog from the loadstyle theme and the dialog_progress layout, and puts a
 * message into that layout's text view; the third callback returns 0.
 */
package com.elnenia.bianjibao.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elnenia.bianjibao.R;

/**
 * 自定义加载对话框样式
 */

public class ProgressDialogCreator implements com.dyhdyh.widget.loading.b.a {

    @Override
    public Dialog a(Context context) {
        Dialog dialog = new Dialog(context, R.style.loadstyle);
        dialog.setContentView(R.layout.dialog_progress);
        return dialog;
    }

    @Override
    public void a(Dialog dialog, CharSequence msg) {
        TextView tv = dialog.findViewById(R.id.tv_progress_msg);
        // The message is set only when the dialog's content holds tv_progress_msg; otherwise the
        // call does nothing instead of throwing.
        if (tv != null) {
            tv.setText(msg);
        }
    }

    @Override
    public int a() {
        return 0;
    }
}
