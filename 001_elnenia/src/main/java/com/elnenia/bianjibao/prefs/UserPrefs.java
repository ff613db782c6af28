package com.elnenia.bianjibao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnenia.bianjibao.AppContext;

/** The account's login data, kept in SharedPreferences. */
public class UserPrefs {
    private static final UserPrefs instance = new UserPrefs();

    public static UserPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public String getAccountId() {
        return prefs().getString("account_id", "");
    }

    public void setAccountId(String accountId) {
        prefs().edit().putString("account_id", accountId).apply();
    }

    public String getAccountPwd() {
        return prefs().getString("account_pwd", "");
    }

    public void setAccountPwd(String accountPwd) {
        prefs().edit().putString("account_pwd", accountPwd).apply();
    }

    public String getAccountName() {
        return prefs().getString("account_name", "");
    }

    public void setAccountName(String accountName) {
        prefs().edit().putString("account_name", accountName).apply();
    }

    public String getSessionId() {
        return prefs().getString("session_id", "");
    }

    public void setSessionId(String sessionId) {
        prefs().edit().putString("session_id", sessionId).apply();
    }

    public void clearSessionId() {
        prefs().edit().remove("session_id").apply();
    }

    public boolean isRememberPwd() {
        return prefs().getBoolean("remember_pwd", false);
    }

    public void setRememberPwd(boolean rememberPwd) {
        prefs().edit().putBoolean("remember_pwd", rememberPwd).apply();
    }

    public void setChecked(boolean checked) {
        prefs().edit().putBoolean("checked", checked).apply();
    }

    public void setSendTime(boolean sendTime) {
        prefs().edit().putBoolean("send_time", sendTime).apply();
    }
}
