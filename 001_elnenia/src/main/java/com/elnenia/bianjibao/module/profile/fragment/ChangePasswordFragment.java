/*
 * Runs the screen for changing the password, using the current password, a new password and an
 * image captcha code. initViews keeps the save button enabled only while all three fields are
 * non-empty. It also wires two eye icons that switch their password fields between masked and
 * plain text, and loads the first captcha. Tapping the captcha reloads it, and tapping save sends
 * the three trimmed values through changePassword. On success a dialog shows for 1700 ms and then
 * pops this fragment; on failure a new captcha is loaded.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.util.CaptchaLoader;
import com.elnenia.bianjibao.widget.StateButton;

public class ChangePasswordFragment extends BaseTitleFragment{

    @Bind(R.id.et_change_pwd)
    EditText etChangePwd;
    @Bind(R.id.iv_change_pass_visable)
    ImageView ivChangePassVisable;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.iv_new_pwd_visable)
    ImageView ivNewPwdVisable;
    @Bind(R.id.et_newpassword_code)
    EditText etNewpasswordCode;
    @Bind(R.id.send_code)
    ImageView ivVerifyCode;
    @Bind(R.id.btn_save_password)
    StateButton btnSavePassword;
    /**
     * Holds the delayed runnable of showPasswordChangedDialog; onDestroyView clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_change_pass;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleRes(R.string.change_password_title);
        // All three watchers apply the same rule across all three fields, so the button state
        // follows whichever field changed last.
        etNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: old password "a", new password "b" and captcha "" give false, so save
                // is disabled; typing one captcha character enables it.
                if (s.length() > 0 && etChangePwd.getText().length() > 0 && etNewpasswordCode.getText().length() > 0) {
                    btnSavePassword.setEnabled(true);
                } else {
                    btnSavePassword.setEnabled(false);
                }
            }
        });
        etChangePwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && etNewPassword.getText().length() > 0 && etNewpasswordCode.getText().length() > 0) {
                    btnSavePassword.setEnabled(true);
                } else {
                    btnSavePassword.setEnabled(false);
                }
            }
        });
        etNewpasswordCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && etNewPassword.getText().length() > 0 && etChangePwd.getText().length() > 0) {
                    btnSavePassword.setEnabled(true);
                } else {
                    btnSavePassword.setEnabled(false);
                }
            }
        });

        // Selected means the old password is shown as plain text. A tap while unselected swaps in
        // HideReturnsTransformationMethod and marks the icon selected; the next tap restores the
        // mask and clears the selection.
        ivChangePassVisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = ivChangePassVisable.isSelected();
                if (selected) {
                    etChangePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etChangePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                ivChangePassVisable.setSelected(!selected);
            }
        });

        // Applies the same toggle to the new password field, with its own selected state that is
        // independent of the first icon.
        ivNewPwdVisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = ivNewPwdVisable.isSelected();
                if (selected) {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                ivNewPwdVisable.setSelected(!selected);
            }
        });
        CaptchaLoader.loadVerifyImage(ivVerifyCode, this);
    }

    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.send_code, R.id.btn_save_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // send_code is the captcha image, so this branch only reloads the captcha and
                // sends no request.
                CaptchaLoader.loadVerifyImage(ivVerifyCode, this);
                break;
            case R.id.btn_save_password:
                // Values are trimmed, so any leading or trailing spaces typed in a password are
                // not sent.
                changePassword(etChangePwd.getText().toString().trim(), etNewPassword.getText().toString().trim(), etNewpasswordCode.getText().toString().trim());
                break;
        }
    }

    /**
     * 成功
     */
    private void showPasswordChangedDialog() {
        // Uses the same layout as BindPhoneFragment's timed dialog, replacing only the
        // dialog_text.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_register_succ, null);
        ((TextView) (view.findViewById(R.id.dialog_text))).setText(R.string.chang_pwd_ok);
        dialog.setContentView(view);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // Unlike BindPhoneFragment, which finishes the activity, this returns to the
                // previous fragment.
                popFragment();
            }
        }, 1700);
    }



    /**
     * 更改密码
     */
    private void changePassword(String oldPwd, String newPwd, String code) {
        // A failure reloads the captcha, so the new image's code must be entered before retrying.
        UserApi.changePassword(oldPwd, newPwd, code, new DialogCallback(getActivity()) {
            @Override
            public void onFail(Response response) {
                super.onFail(response);
                CaptchaLoader.loadVerifyImage(ivVerifyCode, this);
            }

            @Override
            public void onSucc(Object object) {
                // Every success callback shows the confirmation; the response's code and message
                // are not examined here.
                onChangeResult((BaseResponse) object);
            }

            public void onChangeResult(BaseResponse response) {
                showPasswordChangedDialog();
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
