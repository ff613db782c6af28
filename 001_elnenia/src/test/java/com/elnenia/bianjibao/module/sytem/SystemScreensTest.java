package com.elnenia.bianjibao.module.sytem;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.model.AutoReocrdBean;
import com.elnenia.bianjibao.model.SettingBean;
import com.elnenia.bianjibao.module.general.CommonActivity;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.module.map.activity.AMapActivity;
import com.elnenia.bianjibao.module.map.fragment.OffsetRangeFragment;
import com.elnenia.bianjibao.module.sytem.fragment.ClearOtherFragment;
import com.elnenia.bianjibao.module.sytem.fragment.ParamSettingFragment;
import com.elnenia.bianjibao.module.sytem.fragment.PositionSettingFragment;
import com.elnenia.bianjibao.module.sytem.fragment.UseRecordFragment;
import com.elnenia.bianjibao.module.sytem.fragment.WhiteSettingFragment;
import com.elnenia.bianjibao.prefs.SettingPrefs;
import com.elnenia.bianjibao.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemScreensTest {

    /** Logs a fresh account in at the backend stand-in (the tests start behind the login). */
    public static void login() {
        BackendServer server = TestBackend.start();
        Store.Account account = new Store.Account();
        account.name = "screens" + server.store.accounts.size();
        server.store.accounts.add(account);
        Store.Session session = new Store.Session();
        session.id = account.name;
        session.account = account;
        server.store.sessions.put(session.id, session);
        UserPrefs.getInstance().setSessionId(session.id);
    }

    /** The data of a backend call made through the app's API, once it arrived. */
    public static <T> T call(java.util.function.Consumer<BaseCallback> request) {
        final Object[] data = {null, null};
        request.accept(new BaseCallback() {
            @Override
            public void onSucc(Object o) {
                data[0] = ((BaseResponse) o).data;
                data[1] = true;
            }
        });
        TestBackend.await(() -> data[1] != null);
        return (T) data[0];
    }

    static CommonActivity open(Intent intent) {
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    public static CommonActivity open(ContentType type) {
        return open(CommonActivity.createIntent(RuntimeEnvironment.getApplication(), type));
    }

    static Fragment shown(CommonActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.core_container);
    }

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void systemSettingOpensEachScreenAndSavesAutoRecord() {
        CommonActivity setting = open(ContentType.SYSTEM_SETTING);
        int[] entries = {R.id.tv_setting_param, R.id.tv_setting_white, R.id.tv_setting_position,
                R.id.tv_setting_clear, R.id.tv_setting_collect};
        Class[] screens = {ParamSettingFragment.class, WhiteSettingFragment.class, PositionSettingFragment.class,
                ClearOtherFragment.class, UseRecordFragment.class};
        for (int i = 0; i < entries.length; i++) {
            setting.findViewById(entries[i]).performClick();
            assertEquals(screens[i], shown(open(shadowOf(setting).getNextStartedActivity())).getClass());
        }
        ((CompoundButton) setting.findViewById(R.id.sw_auto_record)).performClick();
        assertTrue(SettingPrefs.getInstance().isAutoRecord());
        TestBackend.await(() -> SystemScreensTest.<AutoReocrdBean>call(cb -> RecordApi.getSettingRecord(cb, this)).recordState);
    }

    @Test
    public void renamingAUseRecordCollectsItAndReloadsBothLists() {
        List<SettingBean> values = Collections.singletonList(new SettingBean(1, "MAC地址", "0a:0b:0c:0d:0e:0f"));
        call(cb -> RecordApi.saveUseRecord(values, cb, this));
        call(cb -> RecordApi.saveUseRecord(values, cb, this));
        CommonActivity used = open(ContentType.USE_RECORD);
        CommonActivity collected = open(ContentType.COLLECT_RECORD);
        ListView usedList = (ListView) used.findViewById(R.id.lv_use_record);
        ListView collectedList = (ListView) collected.findViewById(R.id.lv_use_record);
        TestBackend.await(() -> usedList.getCount() == 2);
        assertTrue(((String) usedList.getItemAtPosition(0)).contains("MAC地址：0a:0b:0c:0d:0e:0f"));
        TestBackend.await(() -> collected.findViewById(R.id.tv_use_record_empty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, collectedList.getCount());

        usedList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) used.getSupportFragmentManager().findFragmentByTag("edit_use_record");
        ((EditText) dialog.getDialog().findViewById(R.id.et_new_use_name)).setText(" 第一次 ");
        dialog.getDialog().findViewById(R.id.tv_edit_yes).performClick();
        TestBackend.await(() -> collectedList.getCount() == 1);
        assertTrue(((String) collectedList.getItemAtPosition(0)).startsWith("第一次  "));
        TestBackend.await(() -> ((String) usedList.getItemAtPosition(1)).startsWith("第一次  "));
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void whiteListKeepsChoicesAndClearDeletesOnlyChosenAppsData() throws Exception {
        install("com.example.one");
        install("com.example.two");
        ListView white = (ListView) open(ContentType.WHITE_LIST).findViewById(R.id.lv_check_list);
        assertEquals(2, white.getCount());
        int two = "com.example.two".equals(white.getItemAtPosition(0)) ? 0 : 1;
        white.performItemClick(null, two, two);
        assertEquals("com.example.two", SpoofStore.getValue("white_list"));
        assertTrue(((ListView) open(ContentType.WHITE_LIST).findViewById(R.id.lv_check_list)).isItemChecked(two));

        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        File oneFile = new File(data, "com.example.one/files/a.txt");
        File twoDir = new File(data, "com.example.two");
        assertTrue(oneFile.getParentFile().mkdirs() && oneFile.createNewFile() && twoDir.mkdirs());
        CommonActivity clear = open(ContentType.CLEAR_DATA);
        ((ListView) clear.findViewById(R.id.lv_check_list)).performItemClick(null, 1 - two, 1 - two);
        clear.findViewById(R.id.btn_clear_data).performClick();
        assertFalse(new File(data, "com.example.one").exists());
        assertTrue(twoDir.exists());
        assertEquals("com.example.two", SpoofStore.getValue("white_list"));
    }

    @Test
    public void positionShowsMapPointAndRangeSetOnTheirScreens() {
        CommonActivity position = open(ContentType.POSITION);
        TextView point = (TextView) position.findViewById(R.id.tv_position_point);
        assertEquals("地图选点：未选择", point.getText().toString());
        point.performClick();
        Intent map = shadowOf(position).getNextStartedActivity();
        assertEquals(AMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen is not created: its map library reaches outside hosts. What its click stores:
        SpoofStore.putValue("latitude_map", "39.9");
        SpoofStore.putValue("longitude_map", "116.4");
        position.findViewById(R.id.tv_position_range).performClick();
        assertTrue(shown(position) instanceof OffsetRangeFragment);
        ((EditText) position.findViewById(R.id.et_register_name)).setText("5");
        position.findViewById(R.id.btn_ok).performClick();
        assertTrue(shown(position) instanceof PositionSettingFragment);
        assertEquals("地图选点：39.9,116.4", ((TextView) position.findViewById(R.id.tv_position_point)).getText().toString());
        assertEquals("偏移范围：5 公里", ((TextView) position.findViewById(R.id.tv_position_range)).getText().toString());
    }
}
