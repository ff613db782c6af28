/*
 * Finds the tab strip and the view pager in the PayFragment layout, casts them to their field
 * types and stores them on the target. Both lookups are required, so a missing id fails bind
 * immediately, and unbind clears both fields.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnenia.bianjibao.R;

public class PayFragment$$ViewBinder<T extends PayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_nav, "field 'mTabNav'");
    target.mTabNav = finder.castView(view, R.id.tab_nav, "field 'mTabNav'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabNav = null;
    target.mViewPager = null;
  }
}
