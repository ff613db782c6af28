/*
 * Account settings screen showing the user name and the bound phone and email, with rows that open
 * the change password, bind phone and bind email screens. User data is reloaded from
 * UserApi.getMyInfo in every onStart, so returning from one of those screens refreshes the shown
 * bindings. The callback fills in the name. Phone and email each show either their value with a
 * modify label or only a go-to-bind label, and a nonzero code shows the server message instead.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.model.MyUserInfo;
import com.elnenia.bianjibao.util.ToastUtil;

public class AccountSettingFragment extends BaseTitleFragment {

    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_email)
    TextView tvUserEmail;
    @Bind(R.id.tv_bind_phone_text)
    TextView tvBindPhoneText;
    @Bind(R.id.tv_bind_email_text)
    TextView tvBindEmailText;
    @Bind(R.id.ll_email_go)
    LinearLayout llEmailGo;

    /**
     * Takes no arguments, so no bundle is set.
     */
    public static AccountSettingFragment newInstance() {
        return new AccountSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_setting;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.account_info_title);
    }


    @Override
    public void onStart() {
        // Loading here rather than in initViews repeats the request each time the fragment starts
        // again, for example after BindEmailFragment pops itself on success.
        super.onStart();
        loadUserInfo();
    }

    @OnClick({R.id.ll_pasword_go, R.id.ll_phone_go, R.id.ll_email_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pasword_go:
                startFragment(ChangePasswordFragment.newInstance());
                break;
            case R.id.ll_phone_go:
                startFragment(BindPhoneFragment.newInstance());
                break;
            case R.id.ll_email_go:
                startFragment(BindEmailFragment.newInstance());
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        UserApi.getMyInfo(new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object o) {
                handleResult((BaseResponse) o);
            }

            public void handleResult(BaseResponse<MyUserInfo> response) {
                if (response.code == 0) {
                    tvUserName.setText(response.data.getUsername());
                    // Only a bind flag of 1 counts as bound. For any other value the phone text
                    // view is left unchanged and keeps whatever it showed before.
                    if (response.data.getBindPhone() == 1) {
                        tvUserPhone.setText(response.data.getPhone());
                        tvBindPhoneText.setText(R.string.modify_bind);
                    } else {
                        tvBindPhoneText.setText(R.string.go_to_bind);
                    }
                    // The same rule applies to email: a flag other than 1 only swaps the label
                    // text.
                    if (response.data.getBindEmail() == 1) {
                        tvUserEmail.setText(response.data.getEmail());
                        tvBindEmailText.setText(R.string.modify_bind);
                    } else {
                        tvBindEmailText.setText(R.string.go_to_bind);
                    }
                } else {
                    ToastUtil.show(response.msg);
                }
            }
        }, this);
    }
}
