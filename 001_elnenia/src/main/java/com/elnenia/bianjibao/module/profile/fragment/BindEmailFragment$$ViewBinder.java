/*
 * Connects BindEmailFragment's three edit texts, the submit StateButton, the CountdownButton and
 * the image view to its fields. It routes taps on the submit button, the countdown button and the
 * image to onClick. Views that are both fields and click targets are looked up once and reused, so
 * the field and the listener always refer to the same view. unbind clears all six fields.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class BindEmailFragment$$ViewBinder<T extends BindEmailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etAccountEmail = finder.castView(finder.findRequiredView(source, R.id.et_account_email, "field 'etAccountEmail'"), R.id.et_account_email, "field 'etAccountEmail'");
        target.etAccountEmailCode = finder.castView(finder.findRequiredView(source, R.id.et_account_email_code, "field 'etAccountEmailCode'"), R.id.et_account_email_code, "field 'etAccountEmailCode'");
        // The description names both the field and the method, so a missing-view error lists
        // everything that depends on this id.
        View successView = finder.findRequiredView(source, R.id.btn_change_email_success, "field 'btnChangeEmailSuccess' and method 'onClick'");
        target.btnChangeEmailSuccess = finder.castView(successView, R.id.btn_change_email_success, "field 'btnChangeEmailSuccess'");
        // Taps pass through DebouncingOnClickListener before reaching onClick, which filters rapid
        // repeated clicks such as a double tap on submit.
        successView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View sendCodeView = finder.findRequiredView(source, R.id.email_send_code, "field 'mEmailGetCode' and method 'onClick'");
        target.mEmailGetCode = finder.castView(sendCodeView, R.id.email_send_code, "field 'mEmailGetCode'");
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View codeImageView = finder.findRequiredView(source, R.id.iv_emial_code, "field 'mIvEmialCode' and method 'onClick'");
        target.mIvEmialCode = finder.castView(codeImageView, R.id.iv_emial_code, "field 'mIvEmialCode'");
        codeImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The third edit text is bound last, after the click targets; the order has no effect
        // because each lookup is independent.
        target.mEtChangeEmailCode = finder.castView(finder.findRequiredView(source, R.id.et_change_email_code, "field 'mEtChangeEmailCode'"), R.id.et_change_email_code, "field 'mEtChangeEmailCode'");
    }

    @Override
    public void unbind(T target) {
        target.etAccountEmail = null;
        target.etAccountEmailCode = null;
        target.btnChangeEmailSuccess = null;
        target.mEmailGetCode = null;
        target.mIvEmialCode = null;
        target.mEtChangeEmailCode = null;
    }
}
