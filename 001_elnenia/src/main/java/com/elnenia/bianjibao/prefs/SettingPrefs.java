package com.elnenia.bianjibao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnenia.bianjibao.AppContext;

public class SettingPrefs {
    private static final SettingPrefs instance = new SettingPrefs();

    public static SettingPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("setting_prefs", Context.MODE_PRIVATE);
    }

    /** Whether each one-click modify saves a use record. */
    public boolean isAutoRecord() {
        return prefs().getBoolean("auto_record", false);
    }

    public void setAutoRecord(boolean autoRecord) {
        prefs().edit().putBoolean("auto_record", autoRecord).apply();
    }
}
