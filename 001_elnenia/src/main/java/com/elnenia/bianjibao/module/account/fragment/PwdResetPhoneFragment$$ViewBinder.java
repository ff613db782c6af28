/*
 * Binds PwdResetPhoneFragment's six view fields to the views in source. Clicks on the picture
 * image, the get-code button and the confirm button are routed to the target's onViewClicked,
 * which tells them apart by view id. unbind clears the field references only; the click listeners
 * stay on the views.
 */
package com.elnenia.bianjibao.module.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

public class PwdResetPhoneFragment$$ViewBinder<T extends PwdResetPhoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, stops binding with the quoted description. For the
   * three clickable views, the description also names onViewClicked.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email_pic_code, "field 'mEditPicCode'");
    target.mEditPicCode = finder.<EditText>castView(view, R.id.et_email_pic_code, "field 'mEditPicCode'");
    view = finder.findRequiredView(source, R.id.iv_emial_verfiy_code, "field 'ivEmialVerfiyCode' and method 'onViewClicked'");
    target.ivEmialVerfiyCode = finder.<ImageView>castView(view, R.id.iv_emial_verfiy_code, "field 'ivEmialVerfiyCode'");
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEditPhoneNum'");
    target.mEditPhoneNum = finder.<EditText>castView(view, R.id.et_phone_num, "field 'mEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mEditPhoneCode'");
    target.mEditPhoneCode = finder.<EditText>castView(view, R.id.et_phone_code, "field 'mEditPhoneCode'");
    // Same click routing as the image above. The switch on the id in onViewClicked decides between
    // sending the code and moving on.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = finder.<CountdownButton>castView(view, R.id.btn_get_code, "field 'mBtnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.<StateButton>castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditPicCode = null;
    target.ivEmialVerfiyCode = null;
    target.mEditPhoneNum = null;
    target.mEditPhoneCode = null;
    target.mBtnGetCode = null;
    target.mBtnConfirm = null;
  }
}
