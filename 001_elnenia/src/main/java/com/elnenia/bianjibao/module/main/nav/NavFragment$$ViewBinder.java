/*
 * Binds the four tab buttons of NavFragment from its layout and sends each button's clicks to
 * NavFragment.onClick. Each button is looked up, cast into its field, and only then given a click
 * listener, so the field is already set when the first click reaches the fragment.
 */
package com.elnenia.bianjibao.module.main.nav;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class NavFragment$$ViewBinder<T extends NavFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if this id is absent, and the description string names
    // the field and method in that failure.
    view = finder.findRequiredView(source, R.id.nav_item_home, "field 'mNavHome' and method 'onClick'");
    target.mNavHome = finder.castView(view, R.id.nav_item_home, "field 'mNavHome'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps cannot switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_pay, "field 'mNavPay' and method 'onClick'");
    target.mNavPay = finder.castView(view, R.id.nav_item_pay, "field 'mNavPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_help, "field 'mNavHelp' and method 'onClick'");
    target.mNavHelp = finder.castView(view, R.id.nav_item_help, "field 'mNavHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClick'");
    target.mNavMe = finder.castView(view, R.id.nav_item_me, "field 'mNavMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNavHome = null;
    target.mNavPay = null;
    target.mNavHelp = null;
    target.mNavMe = null;
  }
}
