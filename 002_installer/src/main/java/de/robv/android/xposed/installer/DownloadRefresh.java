package de.robv.android.xposed.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.robv.android.xposed.installer.util.NotificationUtil;
import de.robv.android.xposed.installer.util.RepoLoader;

/**
 * Only the REFRESH_DOWNLOAD action is handled, and any other action does nothing.
 */
public class DownloadRefresh extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        RepoLoader repoLoader = RepoLoader.getInstance();
        boolean showNotification = XposedApp.getPreferences().getBoolean("show_update_notification", true);
        boolean autoUpdateModules = XposedApp.getPreferences().getBoolean("auto_update_modules", true);


        if ("de.robv.android.xposed.installer.REFRESH_DOWNLOAD".equals(action)) {
            // The check for module updates runs only after this reload.
            repoLoader.triggerReload(true);

            if (repoLoader.hasModuleUpdates() && showNotification) {
                NotificationUtil.showAvailableModulesUpdatesNotification();
            }

            // This is independent of the notification setting, so updates can install even when no
            // notification is shown.
            if(repoLoader.hasModuleUpdates() && autoUpdateModules){
                repoLoader.updateAllModules();
            }
        }
    }
}
