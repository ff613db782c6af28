/*
 * Registration screen with a name field, a password field, a confirmation field, two show/hide
 * toggles and a register button. The button is enabled only while all three fields hold text, and
 * a click compares the trimmed passwords and, if they are equal, calls AccountApi.register. On
 * success a non-cancelable dialog offers two choices. Both choices pop this fragment and log in
 * with the same credentials, differing only in the remember flag. A successful login writes the
 * account and session to UserPrefs and replaces the host activity with MainActivity.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.AccountApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.api.exception.ApiException;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.listener.SimpleTextWatcher;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.elnenia.bianjibao.model.AccountInfo;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.util.LogUtil;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.StateButton;

/**
 * 注册
 */

public class RegisterFragment extends BaseTitleFragment {
    /**
     * Filled by RegisterFragment$$ViewBinder when the views are bound and set back to null on
     * unbind, so these fields can be used only between the two.
     */
    @Bind(R.id.et_register_name)
    EditText mEditName;
    @Bind(R.id.et_register_pwd)
    EditText mEditPwd;
    @Bind(R.id.btn_register)
    StateButton mBtnRegister;
    @Bind(R.id.iv_pwd_visable)
    ImageView mPwdVisbale;
    @Bind(R.id.et_register_pwd_next)
    EditText mEtRegisterPwdNext;
    @Bind(R.id.iv_pwd_visable_next)
    ImageView mIvPwdVisableNext;
    private Handler mHandler = new Handler();

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setTitleDefault("注册");
        // The three watchers share one rule and differ only in which field is being edited: the
        // button is enabled when every field's raw length is above zero. Lengths are not trimmed,
        // so a field holding only spaces still counts; for example name ' ', pwd 'a' and confirm
        // 'a' enable the button.
        mEditName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && mEditPwd.getText().length() > 0&& mEtRegisterPwdNext.getText().length() > 0) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
            }
        });
        mEditPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && mEditName.getText().length() > 0&& mEtRegisterPwdNext.getText().length() > 0) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
            }
        });
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before they are compared, so 'abc ' and 'abc' match and 'abc'
                // is what gets sent; two fields that are both blank after trimming also pass this
                // check.
                final String name = mEditName.getText().toString().trim();
                final String pwd = mEditPwd.getText().toString().trim();
                String pwdNext = mEtRegisterPwdNext.getText().toString().trim();
                if (!pwd.equals(pwdNext)) {
                    ToastUtil.show("密码不一致");
                } else {
                    // Only onSucc is overridden here, so failures get whatever handling
                    // DialogCallback provides by itself; the response is cast unchecked to
                    // BaseResponse<AccountInfo>, but the success path never reads it.
                    AccountApi.register(name, pwd, new DialogCallback(getActivity()) {
                        @Override
                        public void onSucc(Object succ) {
                            handleSuccess((BaseResponse<AccountInfo>) succ);
                        }

                        public void handleSuccess(BaseResponse<AccountInfo> response) {
                            showRegisterSuccDialog();
                        }
                    }, this);
                }
            }
        });
        // The selected state tracks visibility: unselected means masked, so the first tap switches
        // to HideReturnsTransformationMethod to show plain text and selects the icon, and the next
        // tap masks the text again and deselects the icon.
        mPwdVisbale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = mPwdVisbale.isSelected();
                if (isSelect) {
                    mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mPwdVisbale.setSelected(!isSelect);
            }
        });
        mEtRegisterPwdNext.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEditName.getText().length() > 0&& mEditPwd.getText().length() > 0) {
                    mBtnRegister.setEnabled(true);
                } else {
                    mBtnRegister.setEnabled(false);
                }
            }
        });
        // Same toggle as above, applied to the confirmation field with its own icon, so the
        // visibility of each field is independent of the other.
        mIvPwdVisableNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = mIvPwdVisableNext.isSelected();
                if (isSelect) {
                    mEtRegisterPwdNext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEtRegisterPwdNext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mIvPwdVisableNext.setSelected(!isSelect);
            }
        });
    }


    //注册成功后显示弹出框
    private void showRegisterSuccDialog() {
        final Dialog dialogTwo = new Dialog(getActivity(), R.style.loading_dialog);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_register_succ_two, null);
        // The credentials are read into finals now, while the fields are filled, because both
        // buttons pop this fragment before the login call uses them.
        final String account = mEditName.getText().toString().trim();//账号
        final String password = mEditPwd.getText().toString().trim();//密码
        TextView tvYes = viewDialog.findViewById(R.id.tv_regist_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then pop, then log in; this button passes true as the remember
                // flag, and the one below passes false.
                dialogTwo.dismiss();
                popFragment();
                loginNewAccount(account, password, "", true);
            }
        });
        TextView tvNo = viewDialog.findViewById(R.id.tv_regist_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTwo.dismiss();
                popFragment();
                loginNewAccount(account, password, "", false);
            }
        });
        dialogTwo.setContentView(viewDialog);
        // With cancel disabled, and back and search swallowed by the key listener, the dialog
        // closes only through one of its two buttons.
        dialogTwo.setCancelable(false);
        dialogTwo.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogUtil.log(keyCode);
                // consume the back and search keys
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        dialogTwo.show();
    }

    /**
     * Logs in with the just-registered credentials and extraInfo, which both callers pass as an
     * empty string; on success isRememberName is stored through setSendTime.
     */
    private void loginNewAccount(final String account, final String password, final String extraInfo, final boolean isRememberName) {
        AccountApi.login(account, password, extraInfo, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object succ) {
                handleSuccess((BaseResponse<AccountInfo>) succ);
            }

            public void handleSuccess(BaseResponse<AccountInfo> response) {
                // Stores the id, the password and checked=true, then the name and session id taken
                // from response.data, before moving on to MainActivity.
                UserPrefs.getInstance().setAccountId(account);
                UserPrefs.getInstance().setAccountPwd(password);
                UserPrefs.getInstance().setChecked(true);
                AccountInfo userInfo = response.data;
                UserPrefs.getInstance().setAccountName(userInfo.getAccountName());
                UserPrefs.getInstance().setSessionId(userInfo.getSessionId());
                UserPrefs.getInstance().setSendTime(isRememberName);
                // Starting MainActivity and finishing the host activity ends the registration
                // flow, so the back key does not lead back to this screen.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();

            }

            @Override
            public void onFail(Response response) {
                // An ApiException supplies its text through getErrorMessage; any other exception
                // shows getMessage instead.
                Exception exception = (Exception) response.getException();
                if (exception instanceof ApiException) {
                    ToastUtil.show(((ApiException) exception).getErrorMessage());
                } else {
                    ToastUtil.show(exception.getMessage());
                }
            }
        }, this);

    }
}
