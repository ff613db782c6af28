package com.elnenia.bianjibao.module.update;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.module.account.LoginActivity;
import com.elnenia.bianjibao.prefs.AppInfoPrefs;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.service.DownloadService;
import com.elnenia.bianjibao.widget.NumberProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JsonObject version;
    private JsonObject saved;

    @Before
    public void setUp() {
        version = TestBackend.start().store.data.getAsJsonObject("version");
        saved = version.deepCopy();
        UpdateActivity.updating = false;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
    }

    @After
    public void tearDown() {
        for (String key : saved.keySet()) version.add(key, saved.get(key));
    }

    private static String text(UpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static UpdateActivity open(Intent intent) {
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the update screen is asked for, and gives that request. */
    private Intent awaitUpdateScreen() {
        Intent[] found = new Intent[1];
        TestBackend.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void newerVersionIsOfferedInSameStartAgainAtNextAndDownloaded() throws Exception {
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "1.1");
        version.addProperty("updateLog", "新增一键还原");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        awaitUpdateScreen();
        UpdateActivity.updating = false; // as when that screen is closed
        login.pause().stop().restart();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());

        UpdateActivity update = open(intent);
        assertEquals("发现新版本1.1", text(update, R.id.tv_title));
        assertEquals("新增一键还原", text(update, R.id.tv_update_info));
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_close).getVisibility());
        update.findViewById(R.id.btn_update).performClick();
        TestBackend.await(update::isFinishing);

        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        NumberProgressBar bar = (NumberProgressBar) update.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(apk.length(), bar.getMax());
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("新版本大小: " + String.format("%.1fKB", apk.length() / 1024f), text(update, R.id.tv_target_size));
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("version.prop"));
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void keptSessionIsOfferedNewerVersionInSameStart() {
        version.addProperty("versionCode", 2);
        version.addProperty("constraint", true);
        UserPrefs.getInstance().setSessionId("s1");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(login.get().isFinishing());
        VersionBean offered = (VersionBean) awaitUpdateScreen().getSerializableExtra("extra_version");
        assertTrue(offered.isConstraint());
    }

    @Test
    public void keptVersionIsDroppedWhenServerHasNoNewer() {
        AppInfoPrefs.getInstance().setVersionBean(new Gson().fromJson("{\"versionCode\":2}", VersionBean.class));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        TestBackend.await(() -> AppInfoPrefs.getInstance().getVersionBean() == null);
        shadowOf(app).clearNextStartedActivities();
        UpdateActivity.updating = false;
        login.pause().stop().restart();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void constraintUpdateHidesCloseAndFailedDownloadClosesScreen() {
        VersionBean bean = new Gson().fromJson("{\"versionCode\":2,\"constraint\":true,\"downloadUrl\":\"app/none.apk\"}",
                VersionBean.class);
        UpdateActivity update = open(new Intent(app, UpdateActivity.class).putExtra("extra_version", bean));
        assertEquals(View.GONE, update.findViewById(R.id.ll_close).getVisibility());
        assertEquals("发现新版本", text(update, R.id.tv_title));
        update.findViewById(R.id.btn_update).performClick();
        TestBackend.await(update::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
