package com.elnenia.bianjibao.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.module.main.nav.NavigationButton;
import com.elnenia.bianjibao.module.main.tab.HomeFragment;
import com.elnenia.bianjibao.widget.StateImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void toastShowsSameTextOnceIgnoringCase() {
        ToastUtil.show("已保存");
        ToastUtil.show("已保存");
        ToastUtil.show("Saved");
        ToastUtil.show("SAVED");
        ToastUtil.show("");
        ToastUtil.show(null);
        assertEquals(2, ShadowToast.shownToastCount());
        TextView tv = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("Saved", tv.getText().toString());
    }

    private PrefsUtil store(long maxSize, int maxCount) throws Exception {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        PrefsUtil prefs = PrefsUtil.getInstance(tmp.newFolder(), maxSize, maxCount);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // the directory scan the store started: its counts must be set before the first put is counted
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        return prefs;
    }

    @Test
    public void prefsReadBackAndDropExpiredValues() throws Exception {
        PrefsUtil prefs = store(1000, 10);
        prefs.put("plain", "31.2");
        assertEquals("31.2", prefs.get("plain"));
        prefs.put("lines", "a\nb\r\n");
        assertEquals("a\nb\r\n", prefs.get("lines"));
        prefs.put("fresh", System.currentTimeMillis() + "-600 39.9");
        assertEquals("39.9", prefs.get("fresh"));
        prefs.put("old", "1000000000000-60 stale");
        assertNull(prefs.get("old"));
        assertNull(prefs.get("old"));
        assertNull(prefs.get("missing"));
        assertTrue(prefs.remove("plain"));
        assertNull(prefs.get("plain"));
    }

    @Test
    public void prefsEvictLeastRecentlyUsedPastCountOrSize() throws Exception {
        PrefsUtil byCount = store(1000, 2);
        byCount.put("a", "1");
        Thread.sleep(20);
        byCount.put("b", "2");
        Thread.sleep(20);
        byCount.get("a");
        Thread.sleep(20);
        byCount.put("c", "3");
        assertEquals("1", byCount.get("a"));
        assertNull(byCount.get("b"));
        assertEquals("3", byCount.get("c"));

        PrefsUtil bySize = store(10, 100);
        bySize.put("x", "123456");
        Thread.sleep(20);
        bySize.put("y", "abcdef");
        assertNull(bySize.get("x"));
        assertEquals("abcdef", bySize.get("y"));
    }

    @Test
    public void prefsCountRewrittenRemovedAndLostFilesRight() throws Exception {
        PrefsUtil byCount = store(1000, 2);
        byCount.put("a", "1");
        byCount.put("a", "2");
        byCount.put("b", "3");
        assertEquals("2", byCount.get("a"));
        Thread.sleep(20);
        assertTrue(byCount.remove("a"));
        byCount.put("c", "4");
        assertEquals("3", byCount.get("b"));

        PrefsUtil bySize = store(10, 100);
        bySize.put("x", "123456");
        for (File dir : tmp.getRoot().listFiles()) {
            new File(dir, "" + "x".hashCode()).delete(); // lost outside the store
        }
        Thread put = new Thread(() -> bySize.put("y", "abcdef"));
        put.start();
        put.join(10000);
        assertFalse("put waits on a lost file", put.isAlive());
        assertEquals("abcdef", bySize.get("y"));
    }

    @Test
    public void stateImageViewDrawablesSetAgainReplaceTheFirst() {
        StateImageView view = new StateImageView(RuntimeEnvironment.getApplication());
        ColorDrawable second = new ColorDrawable(Color.BLUE);
        view.setDrawables(new ColorDrawable(Color.RED), null, null);
        view.setDrawables(second, null, null);
        assertSame(second, view.getBackground().getCurrent());
    }

    @Test
    public void navigationButtonSelectionReachesIconAndTitle() {
        NavigationButton button = new NavigationButton(RuntimeEnvironment.getApplication());
        button.setup(R.drawable.tab_icon_home, R.string.main_tab_name_home, HomeFragment.class);
        ImageView icon = (ImageView) button.findViewById(R.id.nav_iv_icon);
        TextView title = (TextView) button.findViewById(R.id.nav_tv_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_tab_name_home), title.getText().toString());
        assertEquals(HomeFragment.class.getName(), button.getTag());
        button.setSelected(true);
        assertTrue(icon.isSelected() && title.isSelected());
        button.setSelected(false);
        assertFalse(icon.isSelected() || title.isSelected());
    }
}
