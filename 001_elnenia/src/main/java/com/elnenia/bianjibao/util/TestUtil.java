package com.elnenia.bianjibao.util;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.elnenia.bianjibao.AppContext;

public class TestUtil {

    /**
     * The version code the running system has loaded: the installed one when it was installed
     * before the last boot, else 0 (a reboot is due for the new version to take effect).
     */
    public static int needReboot() {
        try {
            PackageInfo info = AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0);
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            return info.lastUpdateTime < bootTime ? info.versionCode : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
