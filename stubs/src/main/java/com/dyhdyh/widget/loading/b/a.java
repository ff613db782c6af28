/*
 * Stand-in for the loading-dialog library's dialog factory interface (not served by any
 * registry), under the short name the app's ProgressDialogCreator implements: a(Context) makes
 * the dialog, a(Dialog, CharSequence) shows a message in it, a() gives an int option.
 */
package com.dyhdyh.widget.loading.b;

import android.app.Dialog;
import android.content.Context;

public interface a {

    Dialog a(Context context);

    void a(Dialog dialog, CharSequence msg);

    int a();
}
