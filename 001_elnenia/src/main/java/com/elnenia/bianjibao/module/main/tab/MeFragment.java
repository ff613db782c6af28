/*
 * Shows the user's account screen: a name from stored preferences, a phone number and package time
 * from a server call, and a menu whose taps open other screens or log out. initViews fills the
 * nickname once. onStart calls loadUserInfo every time the fragment starts, and the success path
 * of that call feeds showPackageTime and showPhone, which set text and visibility on the bound
 * views.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.event.UseInfoHolder;
import com.elnenia.bianjibao.model.MyUserInfo;
import com.elnenia.bianjibao.module.Navigator;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.widget.StateButton;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BaseLoadingFragment{

    @Bind(R.id.btn_go_package)
    StateButton mBtnGoPackage;

    @Bind(R.id.tv_nickname)
    TextView tvNickname;

    @Bind(R.id.tv_phone_num)
    TextView mTextPhoneNum;

    @Bind(R.id.tv_package_status)
    TextView tvPackageName;

    @Bind(R.id.ll_package_no)
    LinearLayout mLayoutPackageNO;

    @Bind(R.id.ll_package_yes)
    LinearLayout mLayoutPackageYes;

    @Bind(R.id.tv_package_left)
    TextView mTextPackageLeft;

    @Bind(R.id.tv_balance_unit)
    TextView mTextBalanceUnit;

    @Bind(R.id.tv_package_left_ip)
    TextView mTvPackageLeftIp;

    @Bind(R.id.tv_balance_unit_ip)
    TextView mTvBalanceUnitIp;

    @Bind(R.id.ll_package_yes_ip)
    LinearLayout mLlPackageYesIp;

    @Bind(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // An empty or null account name leaves the nickname view with the text the layout gives
        // it.
        String accountName = UserPrefs.getInstance().getAccountName();

        if (!TextUtils.isEmpty(accountName)){
            tvNickname.setText(accountName);
        }

    }

    @OnClick({R.id.tv_item_account, R.id.tv_item_pay, R.id.tv_item_record
            , R.id.tv_item_about, R.id.tv_item_setting, R.id.tv_item_exit
            , R.id.btn_go_package, R.id.tv_me_bind_phone})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_item_account:{
                Navigator.openAccountSetting(getActivity());
            }
            break;
            case R.id.tv_item_pay:{
                Navigator.openRechargeRecord(getActivity());
            }
            break;
            case R.id.tv_item_record:{
                Navigator.openUseRecord(getActivity());
            }
            break;
            case R.id.tv_item_about:
                Navigator.openAboutMe(getActivity());
                break;

            case R.id.tv_item_setting:{
                Navigator.openSystemSetting(getActivity());
            }
            break;

            case R.id.tv_item_exit:{
                logout();
            }
            break;

            // This button does not navigate by itself; it posts a UseInfoHolder carrying 1 on the
            // default EventBus, and the registered subscriber decides what happens.
            case R.id.btn_go_package:{
                EventBus.getDefault().post(new UseInfoHolder(1));
            }
            break;
            case R.id.tv_me_bind_phone:{
                Navigator.openBindPhone(getActivity());
            }break;
            default:
                break;
        }
    }

    private void logout() {
        UserApi.logout(new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object o) {
                onLogoutResult((BaseResponse) o);
            }

            public void onLogoutResult(BaseResponse<Void> response) {
            }

            // Session clearing, resetting the checked flag and the switch to login happen in
            // onFinish, not onSucc, whose result handler is empty. The login screen is opened
            // before finish() so the activity still exists to start it.
            @Override
            public void onFinish() {
                UserPrefs.getInstance().clearSessionId();
                UserPrefs.getInstance().setChecked(false);
                Navigator.openLogin(getActivity());
                getActivity().finish();
            }
        }, this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetching here rather than in initViews refreshes the phone and package time each time
        // the fragment starts again, for example after returning from the bind-phone screen.
        loadUserInfo();
    }


    /**
     * 显示手机号
     */
    private void showPhone(String phoneNo){
        if (!TextUtils.isEmpty(phoneNo)){
            mTextPhoneNum.setText("TEL:" + phoneNo);
            mRlGoBindPhone.setVisibility(View.GONE);
        }else {
            mRlGoBindPhone.setVisibility(View.VISIBLE);
            String message = "TEL:" + getResources().getString(R.string.no_bind_to_bind);
            SpannableString builder = new SpannableString(message);

            // Offsets 8 to 11 count from the start of message, which begins with the
            // four-character TEL: prefix. The underline, click and white colour therefore cover
            // characters 4 to 6 of the no_bind_to_bind string, which must be at least seven
            // characters long or setSpan throws.
            builder.setSpan(new UnderlineSpan(), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Navigator.openBindPhone(getActivity());
                }
            }, 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.WHITE), 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTextPhoneNum.setText(builder);

            // A transparent highlight hides the background flash when the link is pressed;
            // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
            mTextPhoneNum.setHighlightColor(getResources().getColor(android.R.color.transparent));
            //设置可以识别超链接
            mTextPhoneNum.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 显示套餐剩余时间
     */
    private void showPackageTime(long balanceTime, long ipBalanceTime){
        // -1 marks an unlimited balance: the label reads permanent, and both the recharge button
        // and the unit label are hidden.
        if (balanceTime == -1){
            mLayoutPackageYes.setVisibility(View.VISIBLE);
            mTextPackageLeft.setText("永久");
            mBtnGoPackage.setVisibility(View.GONE);
            mTextBalanceUnit.setVisibility(View.GONE);

        }else {
            try {
                // Zero only relabels the button as recharge and changes no visibility. Any other
                // value, including negatives other than -1, goes to showRemainingTime.
                if (balanceTime == 0){
                    mBtnGoPackage.setText("充值");
                }else {
                    mLayoutPackageYes.setVisibility(View.VISIBLE);
                    /**
                     * 可用时间
                     */
                    showRemainingTime(balanceTime);
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * 显示剩余时间
     */
    private void showRemainingTime(long surplusTime){

        mTextBalanceUnit.setVisibility(View.VISIBLE);
        // The thresholds 86400 and 3600 are the seconds in a day and in an hour. For example,
        // 90000 shows 1 day, exactly 86400 falls through and shows 24 hours, 7200 shows 2 hours,
        // and 3000 or any negative shows <1 hour. Integer division truncates, so 172799 still
        // reads 1 day.
        if (surplusTime > 24*60*60){  //大于一天
            mTextPackageLeft.setVisibility(View.VISIBLE);
            mTextBalanceUnit.setText("天");
            mTextPackageLeft.setText(surplusTime/(24*60*60) + "");
        }else if (surplusTime >= 60*60){
            mTextPackageLeft.setVisibility(View.VISIBLE);
            mTextBalanceUnit.setText("小时");
            mTextPackageLeft.setText(surplusTime/(60*60) + "");
        }else if (surplusTime < 60*60){
            mTextPackageLeft.setVisibility(View.VISIBLE);
            mTextPackageLeft.setText("<1");
            mTextBalanceUnit.setText("小时");
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo(){
        UserApi.getMyInfo(new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object o) {
                onUserInfoResult((BaseResponse) o);
            }

            public void onUserInfoResult(BaseResponse<MyUserInfo> response){
                // A null data payload leaves every view untouched, so the screen keeps the values
                // from the previous load or the layout defaults.
                MyUserInfo myUserInfo = response.data;

                if (myUserInfo != null){
                    showPackageTime(myUserInfo.getBalanceTime(), myUserInfo.getIpBalanceTime());

                    String phoneNum = myUserInfo.getPhone();
                    showPhone(phoneNum);


                }
            }
        }, this);
    }
}
