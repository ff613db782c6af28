package de.robv.android.xposed.installer.util;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.R;

public class NotificationUtil {
    private static final String CHANNEL = "module_updates";
    private static final int ID_UPDATES = 1;

    public static void showAvailableModulesUpdatesNotification() {
        Context context = AppContext.getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(ID_UPDATES, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_installer_update)
                .setContentTitle(context.getString(R.string.installer_updates_title))
                .setContentText(context.getString(R.string.installer_updates_text))
                .build());
    }
}
