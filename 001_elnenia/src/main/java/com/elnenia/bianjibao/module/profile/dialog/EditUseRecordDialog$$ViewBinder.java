/*
 * Connects EditUseRecordDialog to its inflated layout when ButterKnife.bind is called. It looks up
 * the edit text, stores it in the dialog's field, and routes taps on the confirm and cancel views
 * to onViewClicked. unbind clears the stored field again.
 */
package com.elnenia.bianjibao.module.profile.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class EditUseRecordDialog$$ViewBinder<T extends EditUseRecordDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etNewUseName = finder.castView(finder.findRequiredView(source, R.id.et_new_use_name, "field 'etNewUseName'"), R.id.et_new_use_name, "field 'etNewUseName'");
        ((View) finder.findRequiredView(source, R.id.tv_edit_yes, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_edit_no, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etNewUseName = null;
    }
}
