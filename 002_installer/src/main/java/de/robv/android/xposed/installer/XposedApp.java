package de.robv.android.xposed.installer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elnenia.bianjibao.AppContext;

/**
 * The installer part's access to the app's settings (refresh_interval, check_updates_boot,
 * show_update_notification, auto_update_modules).
 */
public class XposedApp {

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }
}
