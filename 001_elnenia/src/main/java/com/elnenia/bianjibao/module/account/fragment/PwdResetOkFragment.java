/*
 * Final step of the reset flow, shared by the email and phone screens. It receives the account id,
 * the code sent to it, the picture code and a byEmail flag, then asks for a new password and
 * submits it. newInstance packs the values into the arguments bundle, and parseArguments unpacks
 * them and closes the screen when any string is missing. resetPassword picks the email or phone
 * API by the flag. A reply with code 0 opens PwdResetSuccessFragment; any other code shows the
 * reply's message.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetOkFragment extends BaseTitleFragment {

    @Bind(R.id.et_new_pwd)
    EditText mEditNewPwd;
    @Bind(R.id.btn_reset_pwd)
    StateButton mBtnResetPwd;

    /**
     * When true, resetPasswordByEmail is used; when false, resetPasswordByPhone. It stays false
     * when no arguments arrive.
     */
    private boolean byEmail;
    private String accountId;
    private String accountCode;
    private String picCode;

    /**
     * The bundle keys here must match the keys read in parseArguments; "extra_type_code" carries
     * the byEmail flag.
     */
    public static PwdResetOkFragment newInstance(String id, String code, String picCode, boolean byEmail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_type_code", byEmail);
        bundle.putString("extra_account_id", id);
        bundle.putString("extra_account_code", code);
        bundle.putString("extra_pic_code", picCode);
        PwdResetOkFragment fragment = new PwdResetOkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        if (args != null) {
            accountId = args.getString("extra_account_id");
            accountCode = args.getString("extra_account_code");
            picCode = args.getString("extra_pic_code");
            byEmail = args.getBoolean("extra_type_code");
        }
        // Runs even when args is null; in that case all three strings are still null and the
        // screen pops itself.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(accountCode) || TextUtils.isEmpty(picCode)) {
            popFragment();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_reset_pwd;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleDefault("重置密码");
        mBtnResetPwd.setEnabled(false);
        mEditNewPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled from two characters on: "a" keeps it off and "ab" turns it
                // on. The length counts untrimmed text, while resetPassword sends the trimmed
                // value.
                if (s.length() > 1) {
                    mBtnResetPwd.setEnabled(true);
                } else {
                    mBtnResetPwd.setEnabled(false);
                }
            }
        });
        mBtnResetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    private void resetPassword() {
        String pwd = mEditNewPwd.getText().toString().trim();

        // Both branches send the same three values and handle the reply the same way; only the API
        // call differs.
        if (byEmail) {
            AccountApi.resetPasswordByEmail(pwd, accountId, accountCode, new DialogCallback<BaseResponse<Void>>(getActivity()) {
                @Override
                public void onSucc(BaseResponse<Void> response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse<Void> response) {
                    // Code 0 counts as success here. Any other code keeps the user on this screen
                    // and shows the message from the reply.
                    if (response.code == 0) {
                        startFragment(PwdResetSuccessFragment.newInstance());
                    } else {
                        ToastUtil.show(response.msg);
                    }
                }
            }, this);
        } else {
            AccountApi.resetPasswordByPhone(pwd, accountId, accountCode, new DialogCallback<BaseResponse<Void>>(getActivity()) {
                @Override
                public void onSucc(BaseResponse<Void> response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse<Void> response) {
                    if (response.code == 0) {
                        startFragment(PwdResetSuccessFragment.newInstance());
                    } else {
                        ToastUtil.show(response.msg);
                    }
                }
            }, this);
        }
    }
}
