/*
 * Binds RechargeFragment's list, empty-state image and refresh layout fields to their views by ID,
 * and fails if the layout lacks any of them. unbind clears the three fields again. No click
 * handlers are wired here.
 */
package com.elnenia.bianjibao.module.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recharge, "field 'rvRecharge'");
    target.rvRecharge = finder.castView(view, R.id.rv_recharge, "field 'rvRecharge'");
    view = finder.findRequiredView(source, R.id.iv_pay_bg, "field 'mIvPayBg'");
    target.mIvPayBg = finder.castView(view, R.id.iv_pay_bg, "field 'mIvPayBg'");
    view = finder.findRequiredView(source, R.id.rl_recyclerview_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_recyclerview_refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvRecharge = null;
    target.mIvPayBg = null;
    target.mRefreshLayout = null;
  }
}
