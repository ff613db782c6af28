package de.robv.android.xposed.installer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int interval = XposedApp.getPreferences().getInt("refresh_interval", 24);
        String action = intent.getAction();

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // An interval of -1 turns off both the repeating refresh and the refresh at boot.
            if (interval != -1) {
                // Restore the refresh scheduler
                Intent refreshIntent = new Intent(context, DownloadRefresh.class);
                refreshIntent.setAction("de.robv.android.xposed.installer.REFRESH_DOWNLOAD");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, refreshIntent, 0);
                // The preference is in hours. The first run is due immediately.
                am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval * AlarmManager.INTERVAL_HOUR, pendingIntent);

                // Reload and show notification for the first time
                if (XposedApp.getPreferences().getBoolean("check_updates_boot", true)) {
                    // This is an implicit broadcast with the same action the alarm uses, so the
                    // first check does not wait for the alarm.
                    context.sendBroadcast(new Intent("de.robv.android.xposed.installer.REFRESH_DOWNLOAD"));
                }
            }
        }
    }
}
