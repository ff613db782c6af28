package com.elnenia.bianjibao.module.main.tab;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.model.Coordinate;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.module.sytem.SystemScreensTest;
import com.elnenia.bianjibao.prefs.SettingPrefs;
import com.elnenia.bianjibao.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void modifyWritesChosenValuesShowsThemAndRecordsTheUse() {
        SystemScreensTest.login();
        SystemScreensTest.call(cb -> RecordApi.setAutoRecord(true, cb, this));
        SpoofStore.putValue("latitude_map", "39.9");
        SpoofStore.putValue("longitude_map", "116.4");
        SpoofStore.putValue("k_offset_range", "2");
        // The serial number (4th parameter) is left out on the parameter screen.
        ((ListView) SystemScreensTest.open(ContentType.MODIFY_SETTING).findViewById(R.id.lv_check_list))
                .performItemClick(null, 3, 3);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> SettingPrefs.getInstance().isAutoRecord());
        View modify = main.findViewById(R.id.modify_view);
        modify.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                modify.getWidth() / 2f, modify.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(main.getString(R.string.home_modify_done), toast.getText().toString());
        assertTrue(SpoofStore.getValue("k_mac").matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertTrue(SpoofStore.getValue("k_network").matches("wifi|4g|3g|2g"));
        assertNull(SpoofStore.getValue("k_serial"));
        String[] point = SpoofStore.getValue("k_location").split(",");
        assertEquals(39.9, Double.parseDouble(point[0]), 0.02);
        assertEquals(116.4, Double.parseDouble(point[1]), 0.03);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_home_values);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_item_hwinfo);
        assertEquals("MAC地址：" + SpoofStore.getValue("k_mac"), first.getText().toString());
        TestBackend.await(() -> SystemScreensTest.<List<RecordApi.UseRecord>>call(cb -> RecordApi.getUseRecords(false, cb, this)).size() == 1);
    }

    @Test
    public void randomNearbyStaysWithinRangeOfThePoint() {
        // north-east and south-west of (0, 0): negative bounds too
        for (double[] p : new double[][]{{39.9, 116.4}, {-33.4, -70.6}}) {
            double dLat = 2 / 6371.0 * 180 / Math.PI;
            double dLng = dLat / Math.cos(Math.toRadians(p[0]));
            boolean moved = false;
            for (int i = 0; i < 200; i++) {
                Coordinate c = DateUtil.randomNearby(p[0], p[1], 2);
                assertTrue(Math.abs(c.lat - p[0]) <= dLat + 1e-5 && Math.abs(c.lng - p[1]) <= dLng + 1e-5);
                moved |= Math.abs(c.lat - p[0]) > 1e-3;
            }
            assertTrue(moved);
            Coordinate same = DateUtil.randomNearby(p[0], p[1], 0);
            assertEquals(p[0], same.lat, 1e-5);
            assertEquals(p[1], same.lng, 1e-5);
        }
    }
}
