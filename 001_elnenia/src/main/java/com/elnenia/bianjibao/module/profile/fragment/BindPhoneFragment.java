/*
 * Runs the screen where a phone number is bound to the account using an image captcha and an SMS
 * code. initViews loads the first captcha and attaches watchers that keep the confirm button
 * enabled only while the phone, SMS code and captcha fields are all non-empty. Clicks go through
 * onViewClicked: the captcha image reloads itself, the get-code button sends the phone and captcha
 * through sendPhoneCode and then starts a countdown, and confirm calls bindPhone with the phone
 * and SMS code. The server's isGive value then picks one of two success dialogs, and both end by
 * finishing the host activity.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import com.elnenia.bianjibao.model.BindPhoneInfo;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.util.CaptchaLoader;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

public class BindPhoneFragment extends BaseTitleFragment {

    @Bind(R.id.et_change_phone)
    EditText etChangephone;
    @Bind(R.id.iv_change_phone_visable)
    ImageView ivChangephoneVisable;
    /**
     * Runs the delayed close of the success dialog; onDestroyView empties its queue.
     */
    private Handler handler = new Handler();
    @Bind(R.id.et_phone_num)
    EditText mEditPhoneNum;
    @Bind(R.id.et_phone_code)
    EditText mEditPhoneCode;
    @Bind(R.id.btn_get_code)
    CountdownButton mBtnGetCode;
    @Bind(R.id.btn_confirm)
    StateButton mBtnConfirm;
    @Bind(R.id.iv_phone_verfiy_code)
    ImageView mIvPhoneVerfiyCode;
    @Bind(R.id.et_change_phone_code)
    EditText mEtChangePhoneCode;

    /**
     * Arguments are set to an empty Bundle, so getArguments() returns a non-null bundle even
     * though nothing is stored in it.
     */
    public static BindPhoneFragment newInstance() {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_change_phone;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleRes(R.string.account_bind_phone);
        // Confirm starts disabled and is switched only by the three watchers below. Each watcher
        // re-checks all three fields, so typing in any one of them updates the state.
        mBtnConfirm.setEnabled(false);
        // Resets the stored send-time flag in UserPrefs to false each time the views are built.
        UserPrefs.getInstance().setSendTime(false);
        mEditPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: phone filled in, SMS code "1234", captcha empty gives false, so confirm
                // stays disabled until the captcha field gets a character.
                if (s.length() > 0 && mEditPhoneCode.getText().length() > 0 && mEtChangePhoneCode.getText().length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }

                // The get-code button depends only on the phone field passing RegexUtils.isMobileExact, independent of
                // the captcha and SMS code fields.
                if (s.length() > 0 && RegexUtils.isMobileExact(s)) {
                    mBtnGetCode.setEnabled(true);
                } else {
                    mBtnGetCode.setEnabled(false);
                }
            }
        });

        // Applies the same three-field check as the phone watcher, seen from the SMS code field;
        // it does not touch the get-code button.
        mEditPhoneCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEditPhoneNum.getText().length() > 0 && mEtChangePhoneCode.getText().length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        mEtChangePhoneCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only lengths are checked; the captcha text is not validated locally.
                if (s.length()>0&&    mEditPhoneNum.getText().length() > 0&&mEditPhoneCode.getText().length()>0){
                    mBtnConfirm.setEnabled(true);

                }else {
                    mBtnConfirm.setEnabled(false);
                }

            }
        });
        // Loads the first captcha image when the view is built; later loads happen on tap and
        // after a failed send.
        CaptchaLoader.loadVerifyImage(mIvPhoneVerfiyCode, this);
    }

    /**
     * 绑定成功
     */
    private void showBindSuccessDialog() {
        // Shows a self-closing message: after 1700 ms the posted runnable dismisses the dialog and
        // finishes the host activity.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_register_succ, null);
        ((TextView) (view.findViewById(R.id.dialog_text))).setText(R.string.account_bind_success);
        dialog.setContentView(view);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                getActivity().finish();
            }
        }, 1700);

    }

    /**
     * 绑定成功，点击确认后关闭
     */
    private void showBindDoneDialog() {
        // Unlike showBindSuccessDialog, this dialog stays open until tv_regist_yes is tapped,
        // which dismisses it and finishes the activity; nothing is posted to handler.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bind_phone_succ, null);
        view.findViewById(R.id.tv_regist_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    @OnClick({R.id.btn_confirm, R.id.btn_get_code, R.id.iv_phone_verfiy_code})
    public void onViewClicked(View view) {
        // All three values are read and trimmed on every click, even for the captcha tap, which
        // uses none of them.
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        String phoneCode = mEditPhoneCode.getText().toString().trim();
        String picCode = mEtChangePhoneCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_phone_verfiy_code:
                CaptchaLoader.loadVerifyImage(mIvPhoneVerfiyCode, this);
                break;
            case R.id.btn_get_code:
                // A blank or whitespace-only phone sends nothing. The captcha text is passed along
                // even when it is empty.
                if (!TextUtils.isEmpty(phoneNum)) {
                    sendPhoneCode(phoneNum,picCode);
                }
                break;
            case R.id.btn_confirm:
                // The captcha text is not part of the bind request; only the phone and the SMS
                // code are sent.
                bindPhone(phoneNum, phoneCode);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String phone, String code) {
        // The response arrives in onSucc as an Object and is cast to BaseResponse<BindPhoneInfo>
        // before being examined.
        UserApi.bindPhone(phone, code, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object object) {
                onBindResult((BaseResponse<BindPhoneInfo>) object);
            }

            public void onBindResult(BaseResponse<BindPhoneInfo> response) {
                // Code 0 with isGive 1 shows the dialog that waits for a tap, and isGive 2 shows
                // the self-closing one; any other isGive shows nothing. A non-zero code shows the
                // server's msg as a toast.
                if (response.code == 0) {
                    if (response.data.getIsGive() == 1) {
                        showBindDoneDialog();

                    } else if (response.data.getIsGive() == 2) {
                        showBindSuccessDialog();

                    }
                } else {
                    ToastUtil.show(response.msg);
                }

            }

        }, this);
    }

    /**
     * 发送手机验证码
     */
    private void sendPhoneCode(final String phone, String changeCode) {
        // After a successful send, the countdown starts on mBtnGetCode; the response body is not
        // read.
        AccountApi.sendBindPhoneCode(phone, changeCode, new BaseCallback() {
            @Override
            public void onSucc(Object object) {
                onSendCodeResult((BaseResponse<Void>) object);
            }

            @Override
            public void onFail(Response response) {
                super.onFail(response);
                // A failed send loads a fresh captcha image, so the next attempt needs the new
                // captcha.
                CaptchaLoader.loadVerifyImage(mIvPhoneVerfiyCode, this);
            }

            public void onSendCodeResult(BaseResponse<Void> response) {
                mBtnGetCode.startCountdown();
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
