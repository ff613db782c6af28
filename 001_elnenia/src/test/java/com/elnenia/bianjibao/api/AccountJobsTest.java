package com.elnenia.bianjibao.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.module.account.LoginActivity;
import com.elnenia.bianjibao.module.account.fragment.PwdResetSuccessFragment;
import com.elnenia.bianjibao.module.general.CommonActivity;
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

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    private Store.Account account() {
        long n = System.nanoTime() % 100000000;
        Store.Account a = new Store.Account();
        a.name = "user" + n;
        a.password = "pw1";
        a.phone = String.format("139%08d", n);
        a.email = "u" + n + "@mail.cn";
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

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on the login screen; with incorrect set, waits for the wrong-password dialog. */
    private static void logIn(LoginActivity a, String id, String pwd, boolean incorrect) {
        type(a, R.id.et_account_id, id);
        type(a, R.id.et_account_pwd, pwd);
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.btn_login);
        TestBackend.await(() -> !incorrect || dialogWith(before, R.id.btn_incorrect_again));
    }

    private static CommonActivity next(Activity from) {
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void registerFromLoginLinkChecksFieldsThenLogsInOrShowsTakenName() {
        LoginActivity login = login();
        TextView link = login.findViewById(R.id.tv_go_register);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        CommonActivity a = next(login);
        type(a, R.id.et_register_name, account().name);
        type(a, R.id.et_register_pwd, "abc");
        assertFalse(a.findViewById(R.id.btn_register).isEnabled());
        type(a, R.id.et_register_pwd_next, "abd");
        click(a, R.id.btn_register);
        assertEquals("密码不一致", toast());
        type(a, R.id.et_register_pwd_next, "abc");
        click(a, R.id.btn_register);
        awaitToast("用户名已存在");
        String name = "new" + System.nanoTime();
        type(a, R.id.et_register_name, name);
        click(a, R.id.btn_register);
        TestBackend.await(() -> dialogWith(null, R.id.tv_regist_yes));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_regist_yes).performClick();
        TestBackend.await(() -> started(MainActivity.class));
        assertEquals(name, UserPrefs.getInstance().getAccountName());
        assertNotNull(server.store.sessions.get(UserPrefs.getInstance().getSessionId()));
    }

    @Test
    public void loginAsksPictureCodeAfterFailedTriesAndRemembersPassword() {
        Store.Account acc = account();
        LoginActivity a = login();
        click(a, R.id.btn_login);
        assertEquals("登录ID不能为空", toast());
        for (int i = 0; i < 2; i++) {
            logIn(a, acc.name, "wrong", true);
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
        LoginActivity next = login();
        assertEquals(acc.name, ((EditText) next.findViewById(R.id.et_account_id)).getText().toString());
        assertEquals("pw1", ((EditText) next.findViewById(R.id.et_account_pwd)).getText().toString());
    }

    @Test
    public void tooManyClientsListsSessionsAndKickingOneLetsLoginIn() {
        Store.Account acc = account();
        Store.Session other = session(acc);
        LoginActivity a = login();
        logIn(a, acc.name, "pw1", false);
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("over_client") != null);
        dialog(a, "over_client").findViewById(R.id.tv_kick_other).performClick();
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("over_list") != null);
        RecyclerView list = dialog(a, "over_list").findViewById(R.id.rv_over);
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 800, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_over_info)).getText().toString().contains("Pixel 7"));
        row.findViewById(R.id.tv_kick).performClick();
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("over_list") == null);
        assertFalse(server.store.sessions.containsKey(other.id));
        click(a, R.id.btn_login);
        TestBackend.await(() -> started(MainActivity.class));
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The reset screen picked in login's forgot-password dialog (0 phone, 1 email), its picture code loaded. */
    private CommonActivity forgot(int item) {
        LoginActivity login = login();
        click(login, R.id.tv_forget_pwd);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        server.store.lastCaptcha = null;
        CommonActivity a = next(login);
        TestBackend.await(() -> server.lastCaptcha() != null);
        return a;
    }

    /** Sends the reset code (the picture code typed), checks the countdown and types the code. */
    private void sendCode(Activity a, int send, String to, int codeField) {
        click(a, send);
        TestBackend.await(() -> server.sentCode("rst_pass", to) != null && !a.findViewById(send).isEnabled());
        type(a, codeField, server.sentCode("rst_pass", to));
    }

    private static void newPassword(CommonActivity a) {
        type(a, R.id.et_new_pwd, "newpw");
        click(a, R.id.btn_reset_pwd);
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.core_container)
                instanceof PwdResetSuccessFragment);
    }

    @Test
    public void forgotPasswordByPhoneSetsNewPassword() {
        Store.Account acc = account();
        CommonActivity a = forgot(0);
        type(a, R.id.et_phone_num, acc.phone);
        type(a, R.id.et_email_pic_code, server.lastCaptcha());
        sendCode(a, R.id.btn_get_code, acc.phone, R.id.et_phone_code);
        click(a, R.id.btn_confirm);
        newPassword(a);
        assertEquals("newpw", acc.password);
    }

    @Test
    public void forgotPasswordByEmailThenOnlyTheNewPasswordLogsIn() {
        Store.Account acc = account();
        CommonActivity a = forgot(1);
        type(a, R.id.et_account_id, acc.email);
        type(a, R.id.et_pic_code, server.lastCaptcha());
        sendCode(a, R.id.email_send_code, acc.email, R.id.et_account_code);
        click(a, R.id.btn_next);
        newPassword(a);
        click(a, R.id.btn_go_login_next);
        assertTrue(a.isFinishing() && started(LoginActivity.class));
        LoginActivity login = login();
        logIn(login, acc.name, "pw1", true);
        logIn(login, acc.name, "newpw", false);
        TestBackend.await(() -> started(MainActivity.class));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Store.Account acc = account();
        server.store.codes.put("rst_pass:" + acc.phone, "123456");
        CommonActivity a = forgot(0);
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
        Store.Account acc = account();
        Store.Session s = session(acc);
        UserPrefs.getInstance().setSessionId(s.id);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.nav_item_me);
        TestBackend.await(() -> ((TextView) a.findViewById(R.id.tv_phone_num)).getText().toString().equals("TEL:" + acc.phone));
        click(a, R.id.tv_item_exit);
        TestBackend.await(() -> started(LoginActivity.class));
        assertFalse(server.store.sessions.containsKey(s.id));
        assertTrue(TextUtils.isEmpty(UserPrefs.getInstance().getSessionId()));
        assertTrue(a.isFinishing());
    }
}
