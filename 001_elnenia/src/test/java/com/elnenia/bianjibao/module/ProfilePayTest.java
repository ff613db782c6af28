package com.elnenia.bianjibao.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.TestBackend;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.model.MyUserInfo;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.module.general.CommonActivity;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.module.profile.fragment.AccountSettingFragment;
import com.elnenia.bianjibao.module.sytem.SystemScreensTest;
import com.elnenia.bianjibao.module.web.WebActivity;
import com.elnenia.bianjibao.prefs.AppInfoPrefs;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, pay, help and about jobs, from MainActivity's tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePayTest {
    private BackendServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        SystemScreensTest.login();
        server = TestBackend.start();
        me = server.store.sessions.get(UserPrefs.getInstance().getSessionId()).account;
        me.password = "pw1";
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastToastText", "");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity a, int id, String text) {
        TestBackend.await(() -> text.equals(text(a, id)));
    }

    private static void awaitToast(String text) {
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
    }

    /** Waits for the dialog holding view id, then lets 1700 ms pass (self-closing dialogs). */
    private static Dialog awaitDialog(int id) {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        return d;
    }

    /** Waits until no loading dialog shows (while one does, the user can't touch the screen). */
    private static void settle() {
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The picture code of the captcha that the action makes the screen load. */
    private String captcha(Runnable action) {
        server.store.lastCaptcha = null;
        action.run();
        TestBackend.await(() -> server.lastCaptcha() != null);
        return server.lastCaptcha();
    }

    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        TestBackend.await(() -> list.getAdapter().getItemCount() == rows);
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        return list;
    }

    private Store.Order order(long hours, boolean paid) {
        Store.Order o = new Store.Order();
        o.account = me;
        o.type = o.num = 1;
        o.hours = hours;
        o.packageName = "天卡";
        o.time = System.currentTimeMillis();
        o.paid = paid;
        server.store.orders.add(o);
        return o;
    }

    @Test
    public void meTabShowsNameZeroTimeAndBindLinkAndOpensEachEntryAndAbout() {
        UserPrefs.getInstance().setAccountName(me.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_item_me);
        assertEquals(me.name, text(main, R.id.tv_nickname));
        awaitText(main, R.id.btn_go_package, "充值");
        assertEquals("TEL:未绑定，去绑定", text(main, R.id.tv_phone_num));
        int[] entries = {R.id.tv_item_account, R.id.tv_item_pay, R.id.tv_item_record, R.id.tv_item_about,
                R.id.tv_item_setting, R.id.tv_me_bind_phone};
        Activity about = null;
        ContentType[] types = {ContentType.ACCOUNT_SETTING, ContentType.RECHARGE_RECORD, ContentType.USE_RECORD,
                ContentType.ABOUT_ME, ContentType.SYSTEM_SETTING, ContentType.BIND_PHONE};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(types[i], shadowOf(main).peekNextStartedActivity().getSerializableExtra("extra_content_type"));
            Intent next = shadowOf(main).getNextStartedActivity();
            if (i == 3) about = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        }
        assertEquals(AppInfoPrefs.getInstance().getVersionLabel() + AppInfoPrefs.getInstance().getVersionCode(),
                text(about, R.id.tv_about_version));
        awaitText(about, R.id.tv_company_name, "示例科技有限公司");
        assertEquals("400-000-0000", text(about, R.id.tv_contact));
    }

    @Test
    public void packageTimeShowsDaysHoursBelowOneOrForeverAndPhone() {
        me.phone = "13912345678";
        Store.Order order = order(0, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long[] hours = {49, 5, 1, -1};
        String[] left = {"2", "4", "<1", "永久"}, unit = {"天", "小时", "小时"};
        for (int i = 0; i < hours.length; i++) {
            order.hours = hours[i];
            order.time = System.currentTimeMillis() - (i == 2 ? 1800_000 : 0);
            click(main, R.id.nav_item_home);
            click(main, R.id.nav_item_me);
            awaitText(main, R.id.tv_package_left, left[i]);
            if (i < 3) assertEquals(unit[i], text(main, R.id.tv_balance_unit));
        }
        assertEquals(View.GONE, main.findViewById(R.id.btn_go_package).getVisibility());
        assertEquals("TEL:13912345678", text(main, R.id.tv_phone_num));
    }

    @Test
    public void accountSettingChangesPasswordAfterWrongOneAndBindsEmail() {
        CommonActivity a = SystemScreensTest.open(ContentType.ACCOUNT_SETTING);
        awaitText(a, R.id.tv_user_name, me.name);
        assertEquals("去绑定", text(a, R.id.tv_bind_email_text));
        type(a, R.id.et_newpassword_code, captcha(() -> click(a, R.id.ll_pasword_go)));
        type(a, R.id.et_change_pwd, "wrong");
        type(a, R.id.et_new_password, "pw2");
        type(a, R.id.et_newpassword_code, captcha(() -> click(a, R.id.btn_save_password)));
        awaitToast("原密码错误");
        type(a, R.id.et_change_pwd, "pw1");
        click(a, R.id.btn_save_password);
        assertEquals("密码修改成功", ((TextView) awaitDialog(R.id.dialog_text).findViewById(R.id.dialog_text)).getText().toString());
        assertEquals("pw2", me.password);

        String email = me.name + "@example.com";
        settle();
        type(a, R.id.et_change_email_code, captcha(() -> click(a, R.id.ll_email_go)));
        type(a, R.id.et_account_email, email);
        click(a, R.id.email_send_code);
        TestBackend.await(() -> server.sentCode("bind_email", email) != null && !a.findViewById(R.id.email_send_code).isEnabled());
        type(a, R.id.et_account_email_code, server.sentCode("bind_email", email));
        click(a, R.id.btn_change_email_success);
        awaitDialog(R.id.dialog_text);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.core_container) instanceof AccountSettingFragment);
        awaitText(a, R.id.tv_user_email, email);
        assertEquals("修改绑定", text(a, R.id.tv_bind_email_text));
    }

    private CommonActivity bindPhone(String phone) {
        CommonActivity[] a = {null};
        String picture = captcha(() -> a[0] = SystemScreensTest.open(ContentType.BIND_PHONE));
        type(a[0], R.id.et_phone_num, phone);
        type(a[0], R.id.et_change_phone_code, picture);
        click(a[0], R.id.btn_get_code);
        TestBackend.await(() -> server.sentCode("bind_phone", phone) != null && !a[0].findViewById(R.id.btn_get_code).isEnabled());
        type(a[0], R.id.et_phone_code, server.sentCode("bind_phone", phone));
        click(a[0], R.id.btn_confirm);
        return a[0];
    }

    @Test
    public void bindingFirstPhoneAsksConfirmAndChangingItClosesByItself() {
        String first = "13700000" + (100 + server.store.accounts.size()), second = "13600000" + (100 + server.store.accounts.size());
        CommonActivity a = bindPhone(first);
        Dialog confirm = awaitDialog(R.id.tv_regist_yes);
        assertFalse(a.isFinishing());
        confirm.findViewById(R.id.tv_regist_yes).performClick();
        assertTrue(a.isFinishing());
        assertEquals(first, me.phone);
        CommonActivity b = bindPhone(second);
        awaitDialog(R.id.dialog_text);
        assertTrue(b.isFinishing());
        assertEquals(second, me.phone);
        // left before that dialog closes: its close does not reach the gone screen
        CommonActivity c = bindPhone(first);
        TestBackend.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text) != null);
        c.getSupportFragmentManager().beginTransaction()
                .remove(c.getSupportFragmentManager().findFragmentById(R.id.core_container)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals(first, me.phone);
    }

    @Test
    public void payTabListsPackagesAndAlipayLeavesOrderUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_item_pay);
        list(main, R.id.rv_package, 3);
        click(main, R.id.nav_item_me);
        awaitText(main, R.id.btn_go_package, "充值");
        click(main, R.id.btn_go_package);
        settle(); // the pay tab's list reloads (it shows the kept rows meanwhile)
        RecyclerView packages = list(main, R.id.rv_package, 3);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            packages.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, packages.getChildAt(1).getTop() + 5, 0));
        }
        CommonActivity pay = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("月卡", text(pay, R.id.tv_package_name));
        assertEquals(View.GONE, pay.findViewById(R.id.rl_pay_wx).getVisibility());
        assertFalse(pay.findViewById(R.id.btn_sub).isEnabled());
        click(pay, R.id.btn_add);
        click(pay, R.id.btn_add);
        assertEquals("90", text(pay, R.id.tv_package_money));
        click(pay, R.id.btn_sub);
        assertEquals("60", text(pay, R.id.tv_package_money));
        int before = server.store.orders.size();
        click(pay, R.id.btn_pay);
        awaitToast("取消支付");
        Store.Order order = server.store.orders.get(before);
        assertEquals(2, order.num);
        assertFalse(order.paid || pay.isFinishing());
        assertEquals(0, SystemScreensTest.<MyUserInfo>call(cb -> UserApi.getMyInfo(cb, this)).getBalanceTime());
    }

    /** A pay result as WeChat sends it, with the SDK's checksum of content, version and package. */
    private static Intent wxPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "pay").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("pay", 1, "com.tencent.mm"));
    }

    @Test
    public void weChatPayResultToastsAndOnlySuccessClosesPayScreen() {
        CommonActivity pay = Robolectric.buildActivity(CommonActivity.class, CommonActivity.createIntentWithPackage(
                RuntimeEnvironment.getApplication(), ContentType.PAY_PACKAGE, new PackageInfo())).setup().get();
        int[] codes = {-2, -1, 0};
        String[] toasts = {"取消支付", "支付错误", "支付成功"};
        for (int i = 0; i < codes.length; i++) {
            assertFalse(pay.isFinishing());
            WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, wxPayResult(codes[i])).setup().get();
            awaitToast(toasts[i]);
            assertTrue(wx.isFinishing());
        }
        assertTrue(pay.isFinishing());
    }

    @Test
    public void rechargeRecordCountsPaidOrdersInServerPages() {
        for (int i = 0; i < 12; i++) {
            order(24, false);
        }
        CommonActivity a = SystemScreensTest.open(ContentType.RECHARGE_RECORD);
        settle();
        RecyclerView rows = list(a, R.id.rv_recharge, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pay_bg).getVisibility());
        for (Store.Order o : server.store.orders) {
            o.paid |= o.account == me;
        }
        BGARefreshLayout refresh = a.findViewById(R.id.rl_recyclerview_refresh);
        refresh.beginRefreshing();
        list(a, R.id.rv_recharge, 10);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_pay_bg).getVisibility());
        assertEquals("天卡", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_package_name)).getText().toString());
        refresh.beginLoadingMore();
        list(a, R.id.rv_recharge, 12);
    }

    @Test
    public void helpTabOpensPagesWithUrlOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_item_help);
        RecyclerView help = list(main, R.id.rv_help, 3);
        help.getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        help.getChildAt(0).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("如何一键修改", text(web, R.id.core_title_text));
        assertEquals(server.url() + "help/page?id=0", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
