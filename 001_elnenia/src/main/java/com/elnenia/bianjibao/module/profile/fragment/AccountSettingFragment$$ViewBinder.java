/*
 * Connects AccountSettingFragment to its view tree. It stores the five text views and the email
 * row in the fragment's fields and routes taps on the password, phone and email rows to
 * onViewClicked. findRequiredView fails when an id is missing from the layout, naming the field or
 * method in its message. unbind nulls every stored field so the fragment holds no views after its
 * view is destroyed.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvUserEmail = finder.castView(finder.findRequiredView(source, R.id.tv_user_email, "field 'tvUserEmail'"), R.id.tv_user_email, "field 'tvUserEmail'");
        target.tvBindPhoneText = finder.castView(finder.findRequiredView(source, R.id.tv_bind_phone_text, "field 'tvBindPhoneText'"), R.id.tv_bind_phone_text, "field 'tvBindPhoneText'");
        target.tvBindEmailText = finder.castView(finder.findRequiredView(source, R.id.tv_bind_email_text, "field 'tvBindEmailText'"), R.id.tv_bind_email_text, "field 'tvBindEmailText'");
        // The email row is both a bound field and a click target, so it is looked up once and that
        // single view serves both purposes.
        View emailView = finder.findRequiredView(source, R.id.ll_email_go, "field 'llEmailGo' and method 'onViewClicked'");
        target.llEmailGo = finder.castView(emailView, R.id.ll_email_go, "field 'llEmailGo'");
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_pasword_go, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_phone_go, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserEmail = null;
        target.tvBindPhoneText = null;
        target.tvBindEmailText = null;
        target.llEmailGo = null;
    }
}
