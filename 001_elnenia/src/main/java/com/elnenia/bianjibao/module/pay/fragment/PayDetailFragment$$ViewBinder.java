/*
 * Connects PayDetailFragment's annotated fields to the views in its inflated layout, and wires the
 * clickable ones to the fragment's single onViewClicked handler. bind must run after the layout
 * exists and before the fragment touches any bound field. unbind clears those fields again so they
 * no longer reference the views.
 */
package com.elnenia.bianjibao.module.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class PayDetailFragment$$ViewBinder<T extends PayDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
    // Both payment radio buttons forward their clicks too; the fragment's handler checks one and
    // unchecks the other to keep the choice exclusive.
    view = finder.findRequiredView(source, R.id.rb_pay_wxpay, "field 'rbPayWxpay' and method 'onViewClicked'");
    target.rbPayWxpay = finder.castView(view, R.id.rb_pay_wxpay, "field 'rbPayWxpay'");
    // The debouncing listener ignores further clicks until the current click has been handled on
    // the main thread, so rapid repeated taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pay_zfpay, "field 'rbPayZfpay' and method 'onViewClicked'");
    target.rbPayZfpay = finder.castView(view, R.id.rb_pay_zfpay, "field 'rbPayZfpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package_money, "field 'tvPackageMoneyUnit'");
    target.tvPackageMoneyUnit = finder.castView(view, R.id.tv_package_money, "field 'tvPackageMoneyUnit'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'mTextPackageName'");
    target.mTextPackageName = finder.castView(view, R.id.tv_package_name, "field 'mTextPackageName'");
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'mBtnSub' and method 'onViewClicked'");
    target.mBtnSub = finder.castView(view, R.id.btn_sub, "field 'mBtnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTextNum'");
    target.mTextNum = finder.castView(view, R.id.tv_num, "field 'mTextNum'");
    // This row is kept as a field so initViews can hide it, and it also forwards clicks to the
    // same handler.
    view = finder.findRequiredView(source, R.id.rl_pay_wx, "field 'mRlPayWx' and method 'onViewClicked'");
    target.mRlPayWx = finder.castView(view, R.id.rl_pay_wx, "field 'mRlPayWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get a click listener only; no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_package, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAccountName = null;
    target.rbPayWxpay = null;
    target.rbPayZfpay = null;
    target.tvPackageMoneyUnit = null;
    target.btnPay = null;
    target.mTextPackageName = null;
    target.mBtnSub = null;
    target.mBtnAdd = null;
    target.mTextNum = null;
    target.mRlPayWx = null;
  }
}
