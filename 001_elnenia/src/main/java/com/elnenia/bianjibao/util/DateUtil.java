/*
 * Static helpers with no shared state: a version check against TestUtil, random numbers,
 * seconds-to-text formatting, foreground and WeChat checks through Android system services, and a
 * random coordinate near a point. randomNearby draws its values from randomBetween on bounds
 * scaled to five decimals.
 */
package com.elnenia.bianjibao.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.model.Coordinate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DateUtil {

    /**
     * 检测是否需要重启应用
     */
    public static boolean isRebootDue() {
        // True when the number from TestUtil.needReboot() is lower than the installed version
        // code; an equal or higher value gives false.
        return TestUtil.needReboot() < AppContext.getVersionCode();
    }

    /**
     * 生成参数[0..max]的随机数
     */
    public static int randomUpTo(int max) {
        // Math.random() lies in [0, 1), so rounding the scaled value can yield every integer from
        // 0 to max; for max 10, 9.6 rounds to 10 and 0.4 to 0.
        return (int) Math.round(Math.random() * max);
    }

    /**
     * 时间戳转时间
     */
    public static String formatTimestamp(String time) {
        SimpleDateFormat sdr1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The input is a count of whole seconds; non-numeric text or a value past the int range
        // throws NumberFormatException, and multiplying by 1000L in long arithmetic keeps the
        // millisecond value from overflowing.
        int i = Integer.parseInt(time);
        return sdr1.format(new Date(i * 1000L));
    }

    /**
     * 判断App是否位于前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> taskList = am
                .getRunningAppProcesses();
        if (taskList != null) {
            // Only a process named exactly like the package and with foreground importance counts;
            // a null list from the system gives false.
            for (ActivityManager.RunningAppProcessInfo info : taskList) {
                if (info.processName.equals(packageName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 检测是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean installed = false;
        List<PackageInfo> pinfo = null;
        PackageManager pm = context.getPackageManager();
        pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }


    /**
     * 计算指定坐标附近的随机坐标
     */
    public static Coordinate randomNearby(double risLat, double risLon, double distance) {
        LogUtil.checkValue(risLat);
        LogUtil.checkValue(risLon);
        LogUtil.checkValue(distance);

        double earthRadius = 6371.0;

        // Distance is in kilometres, matching the 6371 km radius; the longitude span is widened by
        // 1/cos(latitude), so 1 km gives about 0.008993 degrees at the equator and about 0.01799
        // at latitude 60.
        double dlng = 2 * Math.asin(Math.sin(distance / (2 * earthRadius)) / Math.cos(risLat * Math.PI / 180));
        dlng = dlng * 180 / Math.PI;
        double dlat = distance / earthRadius;
        dlat = dlat * 180 / Math.PI;

        double minlat = risLat - dlat;

        double minlng = risLon - dlng;

        LogUtil.checkValue(minlat);
        LogUtil.checkValue(minlng);

        // Bounds are scaled by 100000 and truncated to int, so the result keeps five decimals: for
        // latitude 30 and dlat 0.008993 the draw falls in 2999100..3000899 and is divided back to
        // 29.991..30.00899.
        double latitude = randomBetween((int)(minlat * 100000), (int) ((dlat + risLat) * 100000)) / 100000;
        double longitude = randomBetween((int)(minlng * 100000), (int) ((dlng + risLon) * 100000)) / 100000;

        return new Coordinate(latitude, longitude);
    }

    /**
     * 生产介于min/max之间的随机数
     */
    private static double randomBetween(int min, int max) {
        Random rand = new Random();
        // The bounds may be negative (southern or western hemisphere); the result lies in [min, max].
        int k = rand.nextInt(max - min + 1);
        return k + min;
    }
}
