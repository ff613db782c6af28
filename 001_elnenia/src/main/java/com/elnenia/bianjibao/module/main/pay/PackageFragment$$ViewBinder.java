/*
 * Binds the package list RecyclerView of PackageFragment into rvPackage, failing the bind if the
 * view is missing, and clears the field on unbind.
 */
package com.elnenia.bianjibao.module.main.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class PackageFragment$$ViewBinder<T extends PackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_package, "field 'rvPackage'");
    target.rvPackage = finder.castView(view, R.id.rv_package, "field 'rvPackage'");
  }

  @Override public void unbind(T target) {
    target.rvPackage = null;
  }
}
