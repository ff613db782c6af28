/*
 * Binds the help list RecyclerView of HelpFragment into mrvHelp, failing the bind if the view is
 * missing, and sets the field back to null on unbind.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_help, "field 'mrvHelp'");
    target.mrvHelp = finder.castView(view, R.id.rv_help, "field 'mrvHelp'");
  }

  @Override public void unbind(T target) {
    target.mrvHelp = null;
  }
}
