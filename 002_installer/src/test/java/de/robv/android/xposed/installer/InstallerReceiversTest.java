package de.robv.android.xposed.installer;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.elnenia.bianjibao.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Scanner;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BootReceiver and DownloadRefresh, started by their broadcasts, against the backend's module repository. */
@RunWith(RobolectricTestRunner.class)
public class InstallerReceiversTest {
    private static final String REFRESH = "de.robv.android.xposed.installer.REFRESH_DOWNLOAD";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private boolean refreshSent() {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (REFRESH.equals(i.getAction())) return true;
        }
        return false;
    }

    private void boot(int interval) {
        XposedApp.getPreferences().edit().putInt("refresh_interval", interval).putBoolean("check_updates_boot", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootSchedulesDailyRefreshAndRefreshesAtOnce() {
        boot(24);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(86400000L, alarm.getIntervalMs());
        Intent refresh = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(app, DownloadRefresh.class), refresh.getComponent());
        assertEquals(REFRESH, refresh.getAction());
        assertTrue(refreshSent());
    }

    @Test
    public void bootWithIntervalMinusOneSetsNothing() {
        boot(-1);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertFalse(refreshSent());
    }

    /** The repository (stubs/backend/data.json) holds com.example.module in version 3. */
    private void installModule(int versionCode) {
        PackageInfo module = new PackageInfo();
        module.packageName = "com.example.module";
        module.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(module);
        XposedApp.getPreferences().edit().putBoolean("show_update_notification", true)
                .putBoolean("auto_update_modules", true).commit();
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void refreshWithNewerModuleNotifiesAndOffersTheDownloadedUpdate() throws Exception {
        installModule(2);
        app.sendBroadcast(new Intent(REFRESH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications());
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the apk through the app's FileProvider (external files dir).
        try (ZipFile apk = new ZipFile(new File(app.getExternalFilesDir(null), install.getData().getLastPathSegment()))) {
            String prop = new Scanner(apk.getInputStream(apk.getEntry("module.prop"))).useDelimiter("\\A").next();
            assertTrue(prop, prop.contains("versionCode=3"));
        }
    }

    @Test
    public void refreshWithoutNewerModuleDoesNothing() {
        installModule(3);
        app.sendBroadcast(new Intent(REFRESH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void otherActionDoesNothing() {
        installModule(2);
        new DownloadRefresh().onReceive(app, new Intent("de.robv.android.xposed.installer.OTHER"));
        assertEquals(0, notifications());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
