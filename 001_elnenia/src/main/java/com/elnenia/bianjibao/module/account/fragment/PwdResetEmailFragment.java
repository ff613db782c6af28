/*
 * Starts a password reset by email address. The user enters the email, a picture code shown in an
 * image and a code sent by email, then moves on to PwdResetOkFragment with byEmail set to true.
 * Text watchers on the email and email-code fields decide when the Next and send buttons are
 * enabled. The click handlers repeat the empty checks with toasts before doing anything. Sending
 * the email code needs the picture code; it starts the button's countdown on success and loads a
 * new picture on failure.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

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

public class PwdResetEmailFragment extends BaseTitleFragment {

    @Bind(R.id.et_account_id)
    EditText mEditAccountId;
    @Bind(R.id.et_account_code)
    EditText mEditAccountCode;
    @Bind(R.id.btn_next)
    StateButton mBtnNext;
    @Bind(R.id.email_send_code)
    CountdownButton mEmailGetCode;
    @Bind(R.id.et_pic_code)
    EditText mEditPicCode;
    @Bind(R.id.iv_verfiy_code)
    ImageView ivVerfiyCode;

    public static PwdResetEmailFragment newInstance() {
        return new PwdResetEmailFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd_email;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleDefault("通过邮箱找回");
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        // Next starts disabled, and the watchers below turn it on only once both email and email
        // code hold text. The picture code is not part of that rule, so goNext checks it
        // separately.
        mBtnNext.setEnabled(false);
        // Two rules run on every edit of the email field. Next needs this field and the email
        // code. The send button also needs a value that passes RegexUtils.isEmail and no countdown in
        // progress.
        mEditAccountId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEditAccountCode.getText().length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
                // isCounting keeps an edit of the email from re-enabling the send button while its
                // countdown runs.
                if (s.length() > 0 && RegexUtils.isEmail(s) && !mEmailGetCode.isCounting()) {
                    mEmailGetCode.setEnabled(true);
                } else {
                    mEmailGetCode.setEnabled(false);
                }
            }
        });
        // Mirrors the email watcher's first rule, so Next reflects both fields whichever one was
        // edited last.
        mEditAccountCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEditAccountId.getText().length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });
        mEmailGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so an email of only spaces counts as empty and is stopped by
                // the toast below.
                String emailBinded = mEditAccountId.getText().toString().trim();
                String picCode = mEditPicCode.getText().toString().trim();

                if (TextUtils.isEmpty(emailBinded)) {
                    ToastUtil.show("邮箱为空");
                    return;
                }
                if (TextUtils.isEmpty(picCode)) {
                    ToastUtil.show("图片验证码不能为空");
                    return;
                }

                // Sends the email and picture code together with the "rst_pass" string, the same
                // string the phone screen passes for its SMS code.
                AccountApi.sendEmailCode(emailBinded, "rst_pass", picCode, new DialogCallback<BaseResponse<Void>>(getActivity()) {
                    @Override
                    public void onSucc(BaseResponse<Void> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<Void> o) {
                        // The countdown starts only after a successful reply; a failed send leaves
                        // the button as it was.
                        mEmailGetCode.startCountdown();
                    }

                    @Override
                    public void onFail(Response response) {
                        super.onFail(response);
                        // After the default failure handling, a new picture is loaded into the
                        // image view, so the next attempt uses a fresh picture code.
                        CaptchaLoader.loadVerifyImage(ivVerfiyCode, this);
                    }
                }, this);
            }
        });
        // Loads the first picture when the view is set up; tapping the image loads another one.
        CaptchaLoader.loadVerifyImage(ivVerfiyCode, this);
        ivVerfiyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptchaLoader.loadVerifyImage(ivVerfiyCode, this);
            }
        });
    }

    /**
     * Runs on Next. It rechecks the three trimmed fields in the order email, email code, picture
     * code, then shows a toast for the first empty one and returns. The email format is not
     * checked here; only the send button depends on it.
     */
    private void goNext() {
        String account_id = mEditAccountId.getText().toString().trim();
        String account_code = mEditAccountCode.getText().toString().trim();
        String picCode = mEditPicCode.getText().toString().trim();

        if (TextUtils.isEmpty(account_id)) {
            ToastUtil.show("邮箱为空");
            return;
        }
        if (TextUtils.isEmpty(account_code)) {
            ToastUtil.show("邮箱验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(picCode)) {
            ToastUtil.show("图片验证码不能为空");
            return;
        }
        startFragment(PwdResetOkFragment.newInstance(account_id, account_code, picCode, true));
    }
}
