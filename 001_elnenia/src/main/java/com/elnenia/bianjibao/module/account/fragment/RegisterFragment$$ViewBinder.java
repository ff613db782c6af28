/*
 * Wires the six views of RegisterFragment: bind looks up each view id in the source, casts it to
 * the field's declared type and stores it, and unbind sets the same six fields back to null.
 * findRequiredView throws when an id is absent, so the layout must contain every id listed here.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; the string passed with each id names the
    // target field in the error raised when the lookup or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.et_register_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.et_register_pwd, "field 'mEditPwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visable, "field 'mPwdVisbale'");
    target.mPwdVisbale = finder.castView(view, R.id.iv_pwd_visable, "field 'mPwdVisbale'");
    view = finder.findRequiredView(source, R.id.et_register_pwd_next, "field 'mEtRegisterPwdNext'");
    target.mEtRegisterPwdNext = finder.castView(view, R.id.et_register_pwd_next, "field 'mEtRegisterPwdNext'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visable_next, "field 'mIvPwdVisableNext'");
    target.mIvPwdVisableNext = finder.castView(view, R.id.iv_pwd_visable_next, "field 'mIvPwdVisableNext'");
  }

  @Override
  public void unbind(T target) {
    target.mEditName = null;
    target.mEditPwd = null;
    target.mBtnRegister = null;
    target.mPwdVisbale = null;
    target.mEtRegisterPwdNext = null;
    target.mIvPwdVisableNext = null;
  }
}
