/*
 * Login screen that prefills saved credentials, checks the input and calls AccountApi.login. On
 * success it saves the account and session to UserPrefs and opens MainActivity. On failure the API
 * error code picks the reaction: a wrong-credentials dialog, a visible captcha row with a fresh
 * image, or a list of sessions to end through the over-client dialog. Showing the captcha row
 * feeds back into the input check, so once the row is on screen a code becomes mandatory. On start
 * it also opens the update screen when a version is stored. It turns part of a string resource
 * into a register link.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.exception.ApiException;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.model.AccountInfo;
import com.elnenia.bianjibao.model.OverInfo;
import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.module.Navigator;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.prefs.AppInfoPrefs;
import com.elnenia.bianjibao.prefs.UpdateUtils;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.util.CaptchaLoader;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseLoadingFragment {

    @Bind(R.id.btn_login)
    StateButton mBtnLogin;
    @Bind(R.id.tv_go_register)
    TextView mTxtReigister;
    @Bind(R.id.et_account_id)
    EditText mEditAccountId;
    @Bind(R.id.et_account_pwd)
    EditText mEditAccountPwd;
    @Bind(R.id.cb_remember_pwd)
    CheckBox mCBRememberPwd;
    @Bind(R.id.iv_pic_code)
    ImageView mImageCode;
    @Bind(R.id.rl_pic_code)
    LinearLayout mLayoutPicCode;
    @Bind(R.id.et_pic_code)
    EditText mEditPicCode;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private Handler uiHandler = new Handler();

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        // Resets the flag that handleLoginResult sets to true after a successful login.
        UserPrefs.getInstance().setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        String userName = UserPrefs.getInstance().getAccountId();
        String userPwd = UserPrefs.getInstance().getAccountPwd();

        // Saved values are shown only when remember-password is on. An empty saved ID or password
        // leaves that field untouched.
        if (UserPrefs.getInstance().isRememberPwd()) {
            mCBRememberPwd.setChecked(true);
            if (!TextUtils.isEmpty(userName)) {
                mEditAccountId.setText(userName);
            }
            if (!TextUtils.isEmpty(userPwd)) {
                mEditAccountPwd.setText(userPwd);
            }
        }
        // A view holds a single click listener, so whichever of this listener and the binder's is
        // set last is the one that runs; onClick below has no btn_login case. Checks run in order
        // and the first failure shows one toast: an empty ID, then an empty password, then a
        // missing code while the captcha row is on screen.
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = mEditAccountId.getText().toString().trim();
                String pwd = mEditAccountPwd.getText().toString().trim();
                String code = mEditPicCode.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.show("登录ID不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show("登录密码不能为空");
                } else if (mLayoutPicCode.isShown() && TextUtils.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    login(id, pwd, code);
                }
            }
        });
        setupRegisterLink();
        mEditAccountId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEditAccountPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // This check runs on every start, so a stored version reopens the update screen each time
        // the fragment comes back.
        VersionBean version = AppInfoPrefs.getInstance().getVersionBean();

        if (version != null) {
            UpdateUtils.openUpdateActivity(getActivity(), version);
        }
    }

    @OnClick({R.id.tv_forget_pwd, R.id.iv_pic_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_pic_code:
                // Here this is the fragment; onFail calls the same loader with the login callback
                // instead.
                CaptchaLoader.loadVerifyImage(mImageCode, this);
                break;
            case R.id.tv_forget_pwd:
                Navigator.showForgotPwdDialog(getActivity());

                break;
        }
    }

    private void setupRegisterLink() {
        String sentence = getResources().getString(R.string.modify_go_reigister);
        SpannableString sp = new SpannableString(sentence);
        // Characters at index 7 and 8 of the resource string get the underline, the click handler
        // and the white color. The string must be at least 9 characters long or setSpan throws.
        sp.setSpan(new UnderlineSpan(), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Navigator.openRegister(getActivity());

            }
        };
        sp.setSpan(clickableSpan, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtReigister.setText(sp);
        // A transparent highlight stops the tapped link from being shaded. LinkMovementMethod is
        // what delivers taps to the ClickableSpan.
        mTxtReigister.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTxtReigister.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void login(final String accountId, final String accountPwd, String code) {

        AccountApi.login(accountId, accountPwd, code, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object data) {
                BaseResponse<AccountInfo> response = (BaseResponse<AccountInfo>) data;
                handleLoginResult(response);
            }

            public void handleLoginResult(BaseResponse<AccountInfo> response) {
                // The password is kept only when the box is checked and is cleared otherwise. The
                // ID is saved in both cases.
                if (mCBRememberPwd.isChecked()) {
                    UserPrefs.getInstance().setRememberPwd(true);
                    UserPrefs.getInstance().setAccountPwd(accountPwd);
                } else {
                    UserPrefs.getInstance().setRememberPwd(false);
                    UserPrefs.getInstance().setAccountPwd("");
                }
                UserPrefs.getInstance().setAccountId(accountId);
                UserPrefs.getInstance().setChecked(true);
                AccountInfo data = response.data;
                UserPrefs.getInstance().setAccountName(data.getAccountName());
                UserPrefs.getInstance().setSessionId(data.getSessionId());
                ToastUtil.show(getResources().getString(R.string.account_login_success));
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                // Finishing the hosting activity removes the login screen from the back stack, so
                // pressing back in MainActivity does not return here.
                getActivity().finish();
            }

            @Override
            public void onFail(Response response) {
                Exception e = (Exception) response.getException();
                // Error codes pick the reaction. 1222 shows the wrong-credentials dialog. 1333 and
                // 1105 both show the message, reveal the captcha row and load a new image. 1060
                // carries the sessions to end, and any other code just shows the message. Non-API
                // exceptions show their own message.
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    if (exception.getCode() == 1222) {
                        //用户名或密码错误
                        showIncorrectDialog();
                    } else if (exception.getCode() == 1333) {
                        ToastUtil.show(exception.getErrorMessage());
                        mLayoutPicCode.setVisibility(View.VISIBLE);
                        // Here this is the DialogCallback, not the fragment as in onClick.
                        CaptchaLoader.loadVerifyImage(mImageCode, this);
                    } else if (exception.getCode() == 1060) {
                        String dataStr = exception.getErrorData();
                        Gson gson = new Gson();
                        // The error data is a JSON array of OverInfo. Gson builds an ArrayList for
                        // a List type, which the cast on the next line relies on.
                        List<OverInfo> overinfos = gson.fromJson(dataStr, new TypeToken<List<OverInfo>>() {
                        }.getType());

                        ArrayList<OverInfo> over = (ArrayList<OverInfo>) overinfos;
                        Navigator.showOverClientDialog(getActivity(), exception.getErrorMessage(), over);
                    } else if (exception.getCode() == 1105) {
                        ToastUtil.show(exception.getErrorMessage());
                        mLayoutPicCode.setVisibility(View.VISIBLE);
                        CaptchaLoader.loadVerifyImage(mImageCode, this);
                    } else {
                        ToastUtil.show(exception.getErrorMessage());
                    }
                } else {
                    ToastUtil.show(e.getMessage());
                }
            }


        }, this);
    }

    private void showIncorrectDialog() {
        // Every button closes the dialog with cancel; the find-password button first opens the
        // forgot-password dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_incorrect, null);
        Button findpwd = view.findViewById(R.id.btn_incorrect_find);
        Button again = view.findViewById(R.id.btn_incorrect_again);
        ImageView close = view.findViewById(R.id.iv_incorrect_close);
        findpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.showForgotPwdDialog(getActivity());
                dialog.cancel();
            }
        });

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });


        dialog.setContentView(view);

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        // For a 1080 px wide display the dialog is 864 px wide, and its height follows the
        // content.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕的0.8倍
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }
}
