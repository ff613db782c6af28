/*
 * Starts a password reset by phone number. The user enters the number, a picture code and the code
 * sent by SMS, then moves on to PwdResetOkFragment with byEmail false. Three text watchers enable
 * or disable the confirm and get-code buttons from the current field contents. Clicks on the
 * get-code button, the confirm button and the picture image all arrive at onViewClicked. It reads
 * and trims the three fields once and dispatches by view id to sendSmsCode, checkAndNext or a new
 * picture. A failed SMS request also loads a new picture.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.util.CaptchaLoader;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetPhoneFragment extends BaseTitleFragment {

    @Bind(R.id.et_phone_num)
    EditText mEditPhoneNum;
    @Bind(R.id.et_phone_code)
    EditText mEditPhoneCode;
    @Bind(R.id.btn_get_code)
    CountdownButton mBtnGetCode;
    @Bind(R.id.btn_confirm)
    StateButton mBtnConfirm;
    @Bind(R.id.et_email_pic_code)
    EditText mEditPicCode;
    @Bind(R.id.iv_emial_verfiy_code)
    ImageView ivEmialVerfiyCode;

    public static PwdResetPhoneFragment newInstance() {
        return new PwdResetPhoneFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd_phone;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleDefault("通过手机找回");
        // Confirm starts disabled and is turned on only by the watchers below.
        mBtnConfirm.setEnabled(false);

        // Confirm needs all three fields non-empty and the phone number to pass RegexUtils.isMobileExact. The
        // get-code button needs the RegexUtils.isMobileExact check and no countdown in progress.
        mEditPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneCode = mEditPhoneCode.getText().toString().trim();
                String picCode = mEditPicCode.getText().toString().trim();

                // Only this watcher applies the RegexUtils.isMobileExact check to Confirm. The other two
                // watchers only check that the fields are non-empty.
                if (s.length() > 0 && phoneCode.length() > 0 && picCode.length() > 0 && RegexUtils.isMobileExact(s)) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }

                // isCounting stops an edit of the number from re-enabling the button during a
                // countdown.
                if (s.length() > 0 && RegexUtils.isMobileExact(s) && !mBtnGetCode.isCounting()) {
                    mBtnGetCode.setEnabled(true);
                } else {
                    mBtnGetCode.setEnabled(false);
                }
            }
        });
        mEditPhoneCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = mEditPhoneNum.getText().toString().trim();
                String picCode = mEditPicCode.getText().toString().trim();

                if (s.length() > 0 && phoneNum.length() > 0 && picCode.length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        mEditPicCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = mEditPhoneNum.getText().toString().trim();
                String phoneCode = mEditPhoneCode.getText().toString().trim();
                if (s.length() > 0 && phoneCode.length() > 0 && phoneNum.length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        // Loads the first picture at setup; tapping ivEmialVerfiyCode later reloads it through
        // onViewClicked.
        CaptchaLoader.loadVerifyImage(ivEmialVerfiyCode, this);
    }

    /**
     * Runs on Confirm. It checks the number, SMS code and picture code in that order and shows a
     * toast for the first empty one. It does not repeat the isMobileExact check, so here a number
     * only needs to be non-empty.
     */
    private void checkAndNext(String phoneNum, String phoneCode, String picCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show("电话号码为空");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtil.show("电话验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(picCode)) {
            ToastUtil.show("图片验证码不能为空");
            return;
        }
        startFragment(PwdResetOkFragment.newInstance(phoneNum, phoneCode, picCode, false));
    }

    @OnClick({R.id.btn_get_code, R.id.btn_confirm, R.id.iv_emial_verfiy_code})
    public void onViewClicked(View view) {
        // All three values are read before the switch, so each branch gets the trimmed text as it
        // stood at click time.
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        String phoneCode = mEditPhoneCode.getText().toString().trim();
        String picCode = mEditPicCode.getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_get_code:
                sendSmsCode(phoneNum, picCode);
                break;
            case R.id.btn_confirm:
                checkAndNext(phoneNum, phoneCode, picCode);
                break;
            case R.id.iv_emial_verfiy_code:
                CaptchaLoader.loadVerifyImage(ivEmialVerfiyCode, this);
                break;
        }
    }

    /**
     * Needs a non-empty number and picture code. The SMS code is not needed yet, since this
     * request is what sends it.
     */
    private void sendSmsCode(String phoneNum, String picCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show("电话号码为空");
            return;
        }
        if (TextUtils.isEmpty(picCode)) {
            ToastUtil.show("图片验证码不能为空");
            return;
        }

        // Sends the number and picture code with the "rst_pass" string, which is also the string
        // the email screen passes.
        AccountApi.sendPhoneCode(phoneNum, "rst_pass", picCode, new DialogCallback<BaseResponse>(getActivity()) {
            @Override
            public void onSucc(BaseResponse response) {
                handleResponse(response);
            }

            public void handleResponse(BaseResponse o) {
                // The countdown starts only on success. A failed request leaves the button as it
                // was and reloads the picture instead, below.
                mBtnGetCode.startCountdown();
            }

            @Override
            public void onFail(Response response) {
                super.onFail(response);
                CaptchaLoader.loadVerifyImage(ivEmialVerfiyCode, this);
            }
        }, this);
    }
}
