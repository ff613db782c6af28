/*
 * Connects PwdResetEmailFragment's six view fields to the views in an inflated layout, and clears
 * them again. bind looks up each id in source and casts the view to the field's type. unbind only
 * drops the references, so the target must not use those fields after it.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetEmailFragment$$ViewBinder<T extends PwdResetEmailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is absent from
   * source. castView fails when the view has another type. So a layout missing any of these six
   * ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.<StateButton>castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.et_account_id, "field 'mEditAccountId'");
    target.mEditAccountId = finder.<EditText>castView(view, R.id.et_account_id, "field 'mEditAccountId'");
    view = finder.findRequiredView(source, R.id.et_account_code, "field 'mEditAccountCode'");
    target.mEditAccountCode = finder.<EditText>castView(view, R.id.et_account_code, "field 'mEditAccountCode'");
    view = finder.findRequiredView(source, R.id.et_pic_code, "field 'mEditPicCode'");
    target.mEditPicCode = finder.<EditText>castView(view, R.id.et_pic_code, "field 'mEditPicCode'");
    view = finder.findRequiredView(source, R.id.iv_verfiy_code, "field 'ivVerfiyCode'");
    target.ivVerfiyCode = finder.<ImageView>castView(view, R.id.iv_verfiy_code, "field 'ivVerfiyCode'");
    view = finder.findRequiredView(source, R.id.email_send_code, "field 'mEmailGetCode'");
    target.mEmailGetCode = finder.<CountdownButton>castView(view, R.id.email_send_code, "field 'mEmailGetCode'");
  }

  @Override public void unbind(T target) {
    target.mBtnNext = null;
    target.mEditAccountId = null;
    target.mEditAccountCode = null;
    target.mEditPicCode = null;
    target.ivVerfiyCode = null;
    target.mEmailGetCode = null;
  }
}
