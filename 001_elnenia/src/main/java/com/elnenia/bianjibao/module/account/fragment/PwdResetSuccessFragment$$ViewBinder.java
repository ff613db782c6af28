/*
 * Binds PwdResetSuccessFragment's single button field to the view with id btn_go_login_next in
 * source, failing if it is missing or not a StateButton. unbind clears that reference.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetSuccessFragment$$ViewBinder<T extends PwdResetSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_go_login_next, "field 'btnGoLoginNext'");
    target.btnGoLoginNext = finder.<StateButton>castView(view, R.id.btn_go_login_next, "field 'btnGoLoginNext'");
  }

  @Override public void unbind(T target) {
    target.btnGoLoginNext = null;
  }
}
