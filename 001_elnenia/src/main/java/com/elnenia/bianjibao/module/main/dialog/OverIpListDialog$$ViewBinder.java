package com.elnenia.bianjibao.module.main.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class OverIpListDialog$$ViewBinder<T extends com.elnenia.bianjibao.module.main.dialog.OverIpListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; binding fails if either id is missing from dialog_over_list.
    view = finder.findRequiredView(source, R.id.rv_over, "field 'mOverListView'");
    target.mOverListView = finder.castView(view, R.id.rv_over, "field 'mOverListView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTextCancel'");
    target.mTextCancel = finder.castView(view, R.id.tv_cancel, "field 'mTextCancel'");
  }

  /**
   * Clearing the references in onDestroyView keeps the destroyed views from being held.
   */
  @Override public void unbind(T target) {
    target.mOverListView = null;
    target.mTextCancel = null;
  }
}
