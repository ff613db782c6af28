/*
 * Last screen of the password reset flow, opened by PwdResetOkFragment after a reply with code 0.
 * Its one button opens the login screen and finishes the host activity.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.module.Navigator;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetSuccessFragment extends BaseTitleFragment {

    @Bind(R.id.btn_go_login_next)
    StateButton btnGoLoginNext;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_password_reset_success;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleDefault("重置密码");
        btnGoLoginNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openLogin(getActivity());
                // The host activity is finished right after login is opened, so it does not stay
                // underneath the login screen.
                getActivity().finish();
            }
        });
    }

    /**
     * The arguments are an empty bundle; this screen reads nothing from them.
     */
    public static PwdResetSuccessFragment newInstance() {
        Bundle args = new Bundle();
        PwdResetSuccessFragment fragment = new PwdResetSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
