package com.elnenia.bianjibao.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.module.account.LoginActivity;
import com.elnenia.bianjibao.module.account.fragment.PwdResetSuccessFragment;
import com.elnenia.bianjibao.module.general.CommonActivity;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of issue 4, each from the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final AtomicInteger N = new AtomicInteger();
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    private Store.Account account(String phone) {
        Store.Account a = new Store.Account();
        a.name = "user" + N.incrementAndGet() + "_" + System.nanoTime();
        a.password = "pw1";
        a.phone = phone;
        server.store.accounts.add(a);
        return a;
    }

    private Store.Session session(Store.Account acc) {
        Store.Session s = new Store.Session();
        s.id = s.client = "other" + System.nanoTime();
        s.account = acc;
        s.device = "Pixel 7";
        s.ip = "10.0.0.7";
        server.store.sessions.put(s.id, s);
        return s;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(toast()));
    }

    private static boolean started(Class<?> c) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && c.getName().equals(next.getComponent().getClassName());
    }

    private static boolean dialogWith(Dialog before, int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != before && d != null && d.isShowing() && d.findViewById(id) != null;
    }

    private static CommonActivity common(ContentType type) {
        return Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.createIntent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void registerChecksFieldsThenLogsInOrShowsTakenName() {
        CommonActivity a = common(ContentType.REGISTER);
        String name = "new" + System.nanoTime();
        type(a, R.id.et_register_name, name);
        type(a, R.id.et_register_pwd, "abc");
        assertFalse(a.findViewById(R.id.btn_register).isEnabled());
        type(a, R.id.et_register_pwd_next, "abd");
        click(a, R.id.btn_register);
        assertEquals("密码不一致", toast());
        type(a, R.id.et_register_pwd_next, "abc");
        click(a, R.id.btn_register);
        TestBackend.await(() -> dialogWith(null, R.id.tv_regist_yes));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_regist_yes).performClick();
        TestBackend.await(() -> started(MainActivity.class));
        assertEquals(name, UserPrefs.getInstance().getAccountName());
        assertNotNull(server.store.sessions.get(UserPrefs.getInstance().getSessionId()));

        CommonActivity again = common(ContentType.REGISTER);
        type(again, R.id.et_register_name, name);
        type(again, R.id.et_register_pwd, "x");
        type(again, R.id.et_register_pwd_next, "x");
        click(again, R.id.btn_register);
        awaitToast("用户名已存在");
    }

    @Test
    public void loginAsksPictureCodeAfterFailedTriesAndRemembersPassword() {
        Store.Account acc = account(null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.btn_login);
        assertEquals("登录ID不能为空", toast());
        type(a, R.id.et_account_id, acc.name);
        type(a, R.id.et_account_pwd, "wrong");
        for (int i = 0; i < 2; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            click(a, R.id.btn_login);
            TestBackend.await(() -> dialogWith(before, R.id.btn_incorrect_again));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_incorrect_again).performClick();
        }
        ImageView picture = a.findViewById(R.id.iv_pic_code);
        Object placeholder = picture.getDrawable();
        server.store.lastCaptcha = null;
        click(a, R.id.btn_login);
        TestBackend.await(() -> server.lastCaptcha() != null && picture.getDrawable() != placeholder);
        assertEquals("请输入图片验证码", toast());
        assertEquals(120, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pic_code).getVisibility());
        click(a, R.id.btn_login);
        assertEquals("验证码不能为空", toast());

        server.store.lastCaptcha = null;
        type(a, R.id.et_pic_code, "0000");
        type(a, R.id.et_account_pwd, "pw1");
        click(a, R.id.btn_login);
        awaitToast("图片验证码错误");
        TestBackend.await(() -> server.lastCaptcha() != null);
        type(a, R.id.et_pic_code, server.lastCaptcha());
        a.findViewById(R.id.cb_remember_pwd).performClick();
        click(a, R.id.btn_login);
        TestBackend.await(() -> started(MainActivity.class));

        UserPrefs.getInstance().clearSessionId();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(acc.name, ((EditText) next.findViewById(R.id.et_account_id)).getText().toString());
        assertEquals("pw1", ((EditText) next.findViewById(R.id.et_account_pwd)).getText().toString());
    }

    @Test
    public void tooManyClientsListsSessionsAndKickingOneLetsLoginIn() {
        Store.Account acc = account(null);
        Store.Session other = session(acc);

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_account_id, acc.name);
        type(a, R.id.et_account_pwd, "pw1");
        click(a, R.id.btn_login);
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("over_client") != null);
        dialog(a, "over_client").findViewById(R.id.tv_kick_other).performClick();
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("over_list") != null);
        RecyclerView list = dialog(a, "over_list").findViewById(R.id.rv_over);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_over_info)).getText().toString().contains("Pixel 7"));
        row.findViewById(R.id.tv_kick).performClick();
        TestBackend.await(() -> !server.store.sessions.containsKey(other.id));
        click(a, R.id.btn_login);
        TestBackend.await(() -> started(MainActivity.class));
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void forgotPasswordByPhoneSetsNewPassword() {
        Store.Account acc = account("139" + (10000000 + N.incrementAndGet()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(login).getNextStartedActivity();
        server.store.lastCaptcha = null;
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        TestBackend.await(() -> server.lastCaptcha() != null);
        type(a, R.id.et_phone_num, acc.phone);
        type(a, R.id.et_email_pic_code, server.lastCaptcha());
        click(a, R.id.btn_get_code);
        TestBackend.await(() -> server.sentCode("rst_pass", acc.phone) != null);
        TestBackend.await(() -> !a.findViewById(R.id.btn_get_code).isEnabled());
        type(a, R.id.et_phone_code, server.sentCode("rst_pass", acc.phone));
        click(a, R.id.btn_confirm);
        type(a, R.id.et_new_pwd, "newpw");
        click(a, R.id.btn_reset_pwd);
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.core_container)
                instanceof PwdResetSuccessFragment);
        assertEquals("newpw", acc.password);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Store.Account acc = account("137" + (10000000 + N.incrementAndGet()));
        server.store.codes.put("rst_pass:" + acc.phone, "123456");
        CommonActivity a = common(ContentType.RESET_PWD_PHONE);
        type(a, R.id.et_phone_num, acc.phone);
        type(a, R.id.et_phone_code, "654321");
        type(a, R.id.et_email_pic_code, "1");
        click(a, R.id.btn_confirm);
        type(a, R.id.et_new_pwd, "newpw");
        click(a, R.id.btn_reset_pwd);
        awaitToast("验证码错误");
        assertEquals("pw1", acc.password);
    }

    @Test
    public void logoutEndsSessionOnServerAndShowsLogin() {
        Store.Account acc = account(null);
        Store.Session s = session(acc);
        UserPrefs.getInstance().setSessionId(s.id);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.nav_item_me);
        click(a, R.id.tv_item_exit);
        TestBackend.await(() -> started(LoginActivity.class));
        assertFalse(server.store.sessions.containsKey(s.id));
        assertTrue(UserPrefs.getInstance().getSessionId() == null || UserPrefs.getInstance().getSessionId().isEmpty());
        assertTrue(a.isFinishing());
    }
}
