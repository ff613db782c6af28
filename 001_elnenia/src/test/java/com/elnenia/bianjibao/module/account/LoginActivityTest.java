package com.elnenia.bianjibao.module.account;

import android.content.Intent;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.module.account.fragment.LoginFragment;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void cleanStartShowsLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.core_container) instanceof LoginFragment);
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesToMain() {
        UserPrefs.getInstance().setSessionId("s1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.core_container));
    }
}
