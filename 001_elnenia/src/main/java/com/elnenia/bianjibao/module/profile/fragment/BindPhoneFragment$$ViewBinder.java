/*
 * Connects the bind-phone screen's views to the fields of a BindPhoneFragment and later releases
 * them. bind looks up eight views by id in the given source, casts each one to its field's type
 * and stores it. Three of those views also get a click listener that forwards to the fragment's
 * onViewClicked. unbind clears the same eight fields.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.CountdownButton;
import com.elnenia.bianjibao.widget.StateButton;

public class BindPhoneFragment$$ViewBinder<T extends BindPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the source, so every one of these views must exist in the layout; castView reports a wrong
    // view type using the same text.
    view = finder.findRequiredView(source, R.id.et_change_phone, "field 'etChangephone'");
    target.etChangephone = finder.castView(view, R.id.et_change_phone, "field 'etChangephone'");
    view = finder.findRequiredView(source, R.id.iv_change_phone_visable, "field 'ivChangephoneVisable'");
    target.ivChangephoneVisable = finder.castView(view, R.id.iv_change_phone_visable, "field 'ivChangephoneVisable'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEditPhoneNum'");
    target.mEditPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mEditPhoneCode'");
    target.mEditPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'mEditPhoneCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = finder.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'");
    // DebouncingOnClickListener skips a click that arrives in the same frame as one already
    // handled, then hands the view to onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The confirm button forwards to the same handler method; onViewClicked tells the three
    // sources apart by view id.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Taps on the captcha image also route through onViewClicked, where they reload the image.
    view = finder.findRequiredView(source, R.id.iv_phone_verfiy_code, "field 'mIvPhoneVerfiyCode' and method 'onViewClicked'");
    target.mIvPhoneVerfiyCode = finder.castView(view, R.id.iv_phone_verfiy_code, "field 'mIvPhoneVerfiyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_change_phone_code, "field 'mEtChangePhoneCode'");
    target.mEtChangePhoneCode = finder.castView(view, R.id.et_change_phone_code, "field 'mEtChangePhoneCode'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references after unbinding; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.etChangephone = null;
    target.ivChangephoneVisable = null;
    target.mEditPhoneNum = null;
    target.mEditPhoneCode = null;
    target.mBtnGetCode = null;
    target.mBtnConfirm = null;
    target.mIvPhoneVerfiyCode = null;
    target.mEtChangePhoneCode = null;
  }
}
