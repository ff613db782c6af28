package com.elnenia.bianjibao.module;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.OverInfo;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.module.account.LoginActivity;
import com.elnenia.bianjibao.module.account.dialog.OverListDialog;
import com.elnenia.bianjibao.module.general.CommonActivity;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.module.main.dialog.OverIpDialog;
import com.elnenia.bianjibao.module.web.WebActivity;

import java.util.ArrayList;

/** Opens the app's screens and dialogs. */
public class Navigator {

    private static void open(Context context, ContentType type) {
        context.startActivity(CommonActivity.createIntent(context, type));
    }

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void openRegister(Context context) {
        open(context, ContentType.REGISTER);
    }

    /** Lets the user choose to reset the password by phone or by email. */
    public static void showForgotPwdDialog(final Context context) {
        String[] items = {context.getString(R.string.core_reset_by_phone), context.getString(R.string.core_reset_by_email)};
        new AlertDialog.Builder(context).setTitle(R.string.core_forgot_pwd_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open(context, which == 0 ? ContentType.RESET_PWD_PHONE : ContentType.RESET_PWD_EMAIL);
                    }
                }).show();
    }

    /** Too many clients: tells so, and offers to kick one of the listed sessions. */
    public static void showOverClientDialog(FragmentActivity activity, String msg, ArrayList<OverInfo> list) {
        Bundle args = new Bundle();
        args.putString("extra_overtop_tips", msg);
        args.putSerializable("extra_overtop_list", list);
        OverIpDialog dialog = new OverIpDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "over_client");
    }

    public static void showOverListDialog(FragmentActivity activity, ArrayList<OverInfo> list) {
        OverListDialog.newInstance(list).show(activity.getSupportFragmentManager(), "over_list");
    }

    public static void openAccountSetting(Context context) {
        open(context, ContentType.ACCOUNT_SETTING);
    }

    public static void openRechargeRecord(Context context) {
        open(context, ContentType.RECHARGE_RECORD);
    }

    public static void openUseRecord(Context context) {
        open(context, ContentType.USE_RECORD);
    }

    public static void openAboutMe(Context context) {
        open(context, ContentType.ABOUT_ME);
    }

    public static void openSystemSetting(Context context) {
        open(context, ContentType.SYSTEM_SETTING);
    }

    public static void openBindPhone(Context context) {
        open(context, ContentType.BIND_PHONE);
    }

    public static void openPayPackage(Context context, PackageInfo packageInfo) {
        context.startActivity(CommonActivity.createIntentWithPackage(context, ContentType.PAY_PACKAGE, packageInfo));
    }

    public static void openWeb(Context context, String title, String url) {
        context.startActivity(WebActivity.createIntent(context, title, url));
    }
}
