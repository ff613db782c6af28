/*
 * Connects the login fragment's fields to its layout. bind looks up each required view by id and
 * assigns eight fields. It also routes clicks on the login button, captcha image and
 * forgot-password text to the target's onClick. unbind nulls the eight fields but leaves the click
 * listeners set.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class LoginFragment$$ViewBinder<T extends com.elnenia.bianjibao.module.account.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener ignores further clicks on any of these listeners until the main
    // thread has posted back, so a double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTxtReigister'");
    target.mTxtReigister = finder.castView(view, R.id.tv_go_register, "field 'mTxtReigister'");
    view = finder.findRequiredView(source, R.id.et_account_id, "field 'mEditAccountId'");
    target.mEditAccountId = finder.castView(view, R.id.et_account_id, "field 'mEditAccountId'");
    view = finder.findRequiredView(source, R.id.et_account_pwd, "field 'mEditAccountPwd'");
    target.mEditAccountPwd = finder.castView(view, R.id.et_account_pwd, "field 'mEditAccountPwd'");
    view = finder.findRequiredView(source, R.id.cb_remember_pwd, "field 'mCBRememberPwd'");
    target.mCBRememberPwd = finder.castView(view, R.id.cb_remember_pwd, "field 'mCBRememberPwd'");
    // The captcha image both fills mImageCode and gets a click listener, so tapping it reaches
    // onClick, which loads a new image.
    view = finder.findRequiredView(source, R.id.iv_pic_code, "field 'mImageCode' and method 'onClick'");
    target.mImageCode = finder.castView(view, R.id.iv_pic_code, "field 'mImageCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pic_code, "field 'mLayoutPicCode'");
    target.mLayoutPicCode = finder.castView(view, R.id.rl_pic_code, "field 'mLayoutPicCode'");
    view = finder.findRequiredView(source, R.id.et_pic_code, "field 'mEditPicCode'");
    target.mEditPicCode = finder.castView(view, R.id.et_pic_code, "field 'mEditPicCode'");
    // The forgot-password text has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click listeners set in bind stay on the views and keep a reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.mBtnLogin = null;
    target.mTxtReigister = null;
    target.mEditAccountId = null;
    target.mEditAccountPwd = null;
    target.mCBRememberPwd = null;
    target.mImageCode = null;
    target.mLayoutPicCode = null;
    target.mEditPicCode = null;
  }
}
