package com.elnenia.bianjibao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.VersionBean;
import com.google.gson.Gson;

/** The app's version, and the newer version found on the server (null when there is none). */
public class AppInfoPrefs {
    private static final AppInfoPrefs instance = new AppInfoPrefs();

    public static AppInfoPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("app_info_prefs", Context.MODE_PRIVATE);
    }

    public VersionBean getVersionBean() {
        return new Gson().fromJson(prefs().getString("version_bean", null), VersionBean.class);
    }

    public void setVersionBean(VersionBean versionBean) {
        prefs().edit().putString("version_bean", versionBean == null ? null : new Gson().toJson(versionBean)).apply();
    }

    public String getVersionLabel() {
        return AppContext.getContext().getString(R.string.core_version_label);
    }

    /** The installed version's name. */
    public String getVersionCode() {
        try {
            Context context = AppContext.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
