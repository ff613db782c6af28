/*
 * Connects the over-limit dialog to its inflated layout. It looks up the tips text view and stores
 * it in the dialog's field, and it routes clicks on the kick-other and cancel views to the
 * dialog's single onClick. unbind clears only the text field; the click listeners stay on the
 * views.
 */
package com.elnenia.bianjibao.module.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class OverIpDialog$$ViewBinder<T extends com.elnenia.bianjibao.module.main.dialog.OverIpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_overtop_tips, "field 'mTextTips'");
    target.mTextTips = finder.castView(view, R.id.tv_overtop_tips, "field 'mTextTips'");
    view = finder.findRequiredView(source, R.id.tv_kick_other, "method 'onClick'");
    // The debouncing listener filters rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextTips = null;
  }
}
