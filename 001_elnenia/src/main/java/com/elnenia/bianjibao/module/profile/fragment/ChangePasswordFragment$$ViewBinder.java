/*
 * Connects the change-password screen's views to a ChangePasswordFragment's fields and releases
 * them again. bind finds seven views by id, casts each to its field type and stores it. It gives
 * two of them a click listener that forwards to onViewClicked. unbind nulls the same seven fields.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is absent, so all seven ids must be
    // in the layout.
    view = finder.findRequiredView(source, R.id.et_change_pwd, "field 'etChangePwd'");
    target.etChangePwd = finder.castView(view, R.id.et_change_pwd, "field 'etChangePwd'");
    view = finder.findRequiredView(source, R.id.iv_change_pass_visable, "field 'ivChangePassVisable'");
    target.ivChangePassVisable = finder.castView(view, R.id.iv_change_pass_visable, "field 'ivChangePassVisable'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.iv_new_pwd_visable, "field 'ivNewPwdVisable'");
    target.ivNewPwdVisable = finder.castView(view, R.id.iv_new_pwd_visable, "field 'ivNewPwdVisable'");
    view = finder.findRequiredView(source, R.id.et_newpassword_code, "field 'etNewpasswordCode'");
    target.etNewpasswordCode = finder.castView(view, R.id.et_newpassword_code, "field 'etNewpasswordCode'");
    // The send_code view is stored in ivVerifyCode, the captcha image; its taps reach
    // onViewClicked, which reloads the image.
    view = finder.findRequiredView(source, R.id.send_code, "field 'ivVerifyCode' and method 'onViewClicked'");
    target.ivVerifyCode = finder.castView(view, R.id.send_code, "field 'ivVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The save button uses the same debounced forwarding; onViewClicked separates the two sources
    // by id.
    view = finder.findRequiredView(source, R.id.btn_save_password, "field 'btnSavePassword' and method 'onViewClicked'");
    target.btnSavePassword = finder.castView(view, R.id.btn_save_password, "field 'btnSavePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that bind set; the listeners on the visibility toggles are attached by the
   * fragment in initViews, not here.
   */
  @Override public void unbind(T target) {
    target.etChangePwd = null;
    target.ivChangePassVisable = null;
    target.etNewPassword = null;
    target.ivNewPwdVisable = null;
    target.etNewpasswordCode = null;
    target.ivVerifyCode = null;
    target.btnSavePassword = null;
  }
}
