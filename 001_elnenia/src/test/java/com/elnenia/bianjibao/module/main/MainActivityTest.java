package com.elnenia.bianjibao.module.main;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.module.main.nav.NavigationButton;
import com.elnenia.bianjibao.module.main.tab.PayFragment;
import com.elnenia.bianjibao.module.main.tab.HelpFragment;
import com.elnenia.bianjibao.module.main.tab.HomeFragment;
import com.elnenia.bianjibao.module.main.tab.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity with the reselect report recorded. */
    public static class ProbeMain extends MainActivity {
        NavigationButton reselected;

        @Override
        public void onTabReselected(NavigationButton button) {
            reselected = button;
        }
    }

    private ActivityController<ProbeMain> controller;
    private ProbeMain activity;

    @Before
    public void setUp() {
        TestBackend.start();
        controller = Robolectric.buildActivity(ProbeMain.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // the tabs' requests answer before the screen is destroyed
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void fourTabsSwitchFragmentsAndReselectIsReported() {
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.nav_item_home).isSelected());
        tap(R.id.nav_item_pay);
        assertTrue(shown() instanceof PayFragment);
        tap(R.id.nav_item_help);
        assertTrue(shown() instanceof HelpFragment);
        tap(R.id.nav_item_me);
        assertTrue(shown() instanceof MeFragment);
        assertFalse(activity.findViewById(R.id.nav_item_home).isSelected());
        Fragment me = shown();
        tap(R.id.nav_item_me);
        assertSame(activity.findViewById(R.id.nav_item_me), activity.reselected);
        assertSame(me, shown());
        tap(R.id.nav_item_home);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void goPackageOnMeTabSwitchesToPayTab() {
        tap(R.id.nav_item_me);
        shown().getView().findViewById(R.id.btn_go_package).performClick();
        idle();
        assertTrue(shown() instanceof PayFragment);
        assertTrue(activity.findViewById(R.id.nav_item_pay).isSelected());
        assertFalse(activity.findViewById(R.id.nav_item_me).isSelected());
    }

    @Test
    public void backOnceShowsTipTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        TextView tip = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.tips_exit_out), tip.getText().toString());
        // The second press finishes and ends the process; the exit is caught here.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }
}
