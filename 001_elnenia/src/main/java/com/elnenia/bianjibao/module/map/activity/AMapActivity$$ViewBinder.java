/*
 * Wires an AMapActivity to its layout: bind looks up the latitude and longitude labels and the
 * back control in the given source, assigns the labels to the activity's fields and sends back
 * clicks to onViewClicked. unbind clears only the two label references. Bind must run before the
 * labels are used.
 */
package com.elnenia.bianjibao.module.map.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnenia.bianjibao.R;

public class AMapActivity$$ViewBinder<T extends AMapActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_latitude, "field 'mTvLatitude'");
        target.mTvLatitude = finder.castView(view, R.id.tv_latitude, "field 'mTvLatitude'");
        view = finder.findRequiredView(source, R.id.tv_longitude, "field 'mTvLongitude'");
        target.mTvLongitude = finder.castView(view, R.id.tv_longitude, "field 'mTvLongitude'");
        view = finder.findRequiredView(source, R.id.position_back, "method 'onViewClicked'");
        // Clicks are passed through a debouncing listener, so taps in quick succession call
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvLatitude = null;
        target.mTvLongitude = null;
    }
}
