/*
 * Connects OffsetRangeFragment's text field and OK button from the source view and sends button
 * clicks to onViewClicked; unbind clears both field references. The field is looked up by the
 * et_register_name id, which matches the fragment's @Bind, so layout and fragment must use the
 * same id.
 */
package com.elnenia.bianjibao.module.map.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.widget.StateButton;

public class OffsetRangeFragment$$ViewBinder<T extends OffsetRangeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEtOffsetRange'");
        target.mEtOffsetRange = finder.castView(view, R.id.et_register_name, "field 'mEtOffsetRange'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
        // Clicks that come in quick succession are suppressed, so a double tap saves and goes back
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtOffsetRange = null;
        target.mBtnOk = null;
    }
}
