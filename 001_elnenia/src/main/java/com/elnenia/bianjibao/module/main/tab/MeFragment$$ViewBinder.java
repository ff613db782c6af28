/*
 * Connects the views of an inflated MeFragment layout to the fragment's fields and sends every
 * bound click to its single onClick handler. bind runs each lookup in turn against source and
 * stores twelve views in target fields. It attaches a debouncing click listener to eight views,
 * and the go-package button is the one view both stored and made clickable. unbind clears only the
 * twelve stored fields, so the fragment no longer holds references into a layout that is being
 * torn down.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each id and target receives the results. Every lookup is
   * required, so if the layout lacks any listed id, bind fails at once with an error naming the
   * field or method given in the description string, rather than leaving a null field to surface
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_go_package, "field 'mBtnGoPackage' and method 'onClick'");
    // castView converts the found View to the declared type of mBtnGoPackage; a layout element of
    // another type fails here with the field description.
    target.mBtnGoPackage = finder.castView(view, R.id.btn_go_package, "field 'mBtnGoPackage'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTextPhoneNum'");
    target.mTextPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTextPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_package_status, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tv_package_status, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.ll_package_no, "field 'mLayoutPackageNO'");
    target.mLayoutPackageNO = finder.castView(view, R.id.ll_package_no, "field 'mLayoutPackageNO'");
    view = finder.findRequiredView(source, R.id.ll_package_yes, "field 'mLayoutPackageYes'");
    target.mLayoutPackageYes = finder.castView(view, R.id.ll_package_yes, "field 'mLayoutPackageYes'");
    view = finder.findRequiredView(source, R.id.tv_package_left, "field 'mTextPackageLeft'");
    target.mTextPackageLeft = finder.castView(view, R.id.tv_package_left, "field 'mTextPackageLeft'");
    view = finder.findRequiredView(source, R.id.tv_balance_unit, "field 'mTextBalanceUnit'");
    target.mTextBalanceUnit = finder.castView(view, R.id.tv_balance_unit, "field 'mTextBalanceUnit'");
    view = finder.findRequiredView(source, R.id.tv_package_left_ip, "field 'mTvPackageLeftIp'");
    target.mTvPackageLeftIp = finder.castView(view, R.id.tv_package_left_ip, "field 'mTvPackageLeftIp'");
    view = finder.findRequiredView(source, R.id.tv_balance_unit_ip, "field 'mTvBalanceUnitIp'");
    target.mTvBalanceUnitIp = finder.castView(view, R.id.tv_balance_unit_ip, "field 'mTvBalanceUnitIp'");
    view = finder.findRequiredView(source, R.id.ll_package_yes_ip, "field 'mLlPackageYesIp'");
    target.mLlPackageYesIp = finder.castView(view, R.id.ll_package_yes_ip, "field 'mLlPackageYesIp'");
    view = finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    target.mRlGoBindPhone = finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    // From here on the ids have only a click binding and no field, so the view is looked up but
    // not stored in target. Each listener forwards to the same onClick, which tells the views
    // apart by getId.
    view = finder.findRequiredView(source, R.id.tv_item_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_bind_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order; the click listeners set on the views
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.mBtnGoPackage = null;
    target.tvNickname = null;
    target.mTextPhoneNum = null;
    target.tvPackageName = null;
    target.mLayoutPackageNO = null;
    target.mLayoutPackageYes = null;
    target.mTextPackageLeft = null;
    target.mTextBalanceUnit = null;
    target.mTvPackageLeftIp = null;
    target.mTvBalanceUnitIp = null;
    target.mLlPackageYesIp = null;
    target.mRlGoBindPhone = null;
  }
}
