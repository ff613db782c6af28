/*
 * Wires the over-list dialog's views. bind looks up the recycler and cancel views in source by id
 * and stores them in the target's fields, failing if either is absent. unbind sets both fields
 * back to null so the views can be released.
 */
package com.elnenia.bianjibao.module.account.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class OverListDialog$$ViewBinder<T extends com.elnenia.bianjibao.module.account.dialog.OverListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_over, "field 'mOverListView'");
    target.mOverListView = finder.castView(view, R.id.rv_over, "field 'mOverListView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTextCancel'");
    target.mTextCancel = finder.castView(view, R.id.tv_cancel, "field 'mTextCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mOverListView = null;
    target.mTextCancel = null;
  }
}
