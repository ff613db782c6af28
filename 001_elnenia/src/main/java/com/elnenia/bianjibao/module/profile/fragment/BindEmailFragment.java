/*
 * Screen for binding an email address from three inputs: the address, an emailed code, and the
 * text in mEtChangeEmailCode, which goes with the code request. Three text watchers keep the
 * submit button enabled only while all three fields are non-empty. The send-code button stays
 * enabled only while the address is non-empty and passes RegexUtils.isEmail. Sending posts the address and that
 * text to AccountApi.sendEmailCode and starts the countdown on success. Submitting posts the
 * address and emailed code to UserApi.bindEmail, shows a success dialog, then leaves the screen.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.util.CaptchaLoader;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

/**
 * 绑定邮箱
 */
public class BindEmailFragment extends BaseTitleFragment {

    @Bind(R.id.et_account_email)
    EditText etAccountEmail;
    @Bind(R.id.et_account_email_code)
    EditText etAccountEmailCode;
    @Bind(R.id.btn_change_email_success)
    StateButton btnChangeEmailSuccess;
    @Bind(R.id.email_send_code)
    CountdownButton mEmailGetCode;
    @Bind(R.id.iv_emial_code)
    ImageView mIvEmialCode;
    @Bind(R.id.et_change_email_code)
    EditText mEtChangeEmailCode;
    /**
     * Handler tied to the thread that constructs the fragment, used only to schedule the delayed
     * close of the success dialog.
     */
    private Handler handler = new Handler();

    public static BindEmailFragment newInstance() {
        BindEmailFragment fragment = new BindEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_change_email;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.account_bind_email);
        etAccountEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // All three watchers repeat the same all-fields-non-empty test, since a change in
                // any one field can complete or break the set. Only this watcher also controls the
                // send-code button, which depends on the address alone.
                if (editable.length() > 0 && etAccountEmailCode.getText().length() > 0 && mEtChangeEmailCode.getText().length()>0) {
                    btnChangeEmailSuccess.setEnabled(true);
                } else {
                    btnChangeEmailSuccess.setEnabled(false);
                }
                // The length check comes first, so RegexUtils.isEmail is called only for a non-empty address.
                if (editable.length() > 0 && RegexUtils.isEmail(editable)) {
                    mEmailGetCode.setEnabled(true);
                } else {
                    mEmailGetCode.setEnabled(false);
                }
            }
        });
        etAccountEmailCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && etAccountEmail.getText().length() > 0 && mEtChangeEmailCode.getText().length()>0) {
                    btnChangeEmailSuccess.setEnabled(true);
                } else {
                    btnChangeEmailSuccess.setEnabled(false);
                }
            }
        });
        mEtChangeEmailCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && etAccountEmail.getText().length() > 0 && etAccountEmailCode.getText().length()>0) {
                    btnChangeEmailSuccess.setEnabled(true);
                } else {
                    btnChangeEmailSuccess.setEnabled(false);
                }
            }
        });
        // The image is loaded once during setup. It is loaded again when tapped and after a failed
        // code request.
        CaptchaLoader.loadVerifyImage(mIvEmialCode, this);
    }

    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_register_succ, null);
        TextView textView = v.findViewById(R.id.dialog_text);
        textView.setText(R.string.account_bind_success);
        dialog.setContentView(v);
        dialog.show();
        // After 1700 ms the dialog is dismissed and the fragment popped, returning to the previous
        // screen with no user action.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                popFragment();
            }
        }, 1700);
    }

    @OnClick({R.id.btn_change_email_success, R.id.email_send_code, R.id.iv_emial_code})
    public void onClick(View view) {
        // All three fields are read on every click, even for the image tap, which uses none of
        // them.
        final String email = etAccountEmail.getText().toString().trim();
        String emailCode = etAccountEmailCode.getText().toString().trim();
        String changeCode = mEtChangeEmailCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_emial_code:
                CaptchaLoader.loadVerifyImage(mIvEmialCode, this);
                break;
            case R.id.email_send_code:
                sendEmailCode(email, changeCode);
                break;
            case R.id.btn_change_email_success:
                // Only the address and the emailed code go to bindEmail; the third field is used
                // only when requesting the code.
                bindEmail(email, emailCode);
                break;
        }
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail(String email, String emailCode) {
        UserApi.bindEmail(email, emailCode, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object o) {
                handleResult((BaseResponse) o);
            }

            public void handleResult(BaseResponse<Void> response) {
                // The response code is not inspected here, so any response that reaches onSucc
                // leads to the success dialog.
                showSuccessDialog();
            }
        }, this);
    }

    private void sendEmailCode(String email, String changeCode) {
        AccountApi.sendEmailCode(email, changeCode, new BaseCallback() {
            @Override
            public void onSucc(Object o) {
                handleResult((BaseResponse) o);
            }

            public void handleResult(BaseResponse<Void> response) {
                // The countdown starts only after onSucc, so a failed request leaves the button
                // usable for another try.
                mEmailGetCode.startCountdown();
            }

            @Override
            public void onFail(Response response) {
                super.onFail(response);
                // The base failure handling runs first, and then CaptchaLoader is called to load
                // the image again.
                CaptchaLoader.loadVerifyImage(mIvEmialCode, this);
            }
        }, this);
    }

    @Override
    public void onDestroyView() {
        // A screen left before the dialog closes itself must not be closed by it afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
