/*
 * Connects PwdResetOkFragment's password field and reset button to the views with those ids in
 * source, failing on a missing or wrongly typed view. unbind clears both references.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetOkFragment$$ViewBinder<T extends PwdResetOkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * No listeners are set here; PwdResetOkFragment.initViews attaches them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEditNewPwd'");
    target.mEditNewPwd = finder.<EditText>castView(view, R.id.et_new_pwd, "field 'mEditNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_reset_pwd, "field 'mBtnResetPwd'");
    target.mBtnResetPwd = finder.<StateButton>castView(view, R.id.btn_reset_pwd, "field 'mBtnResetPwd'");
  }

  @Override public void unbind(T target) {
    target.mEditNewPwd = null;
    target.mBtnResetPwd = null;
  }
}
