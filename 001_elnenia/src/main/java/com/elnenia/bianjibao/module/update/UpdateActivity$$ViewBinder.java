/*
 * Links UpdateActivity's annotated view fields to its layout. bind looks up each id in source
 * through the finder and casts it into the matching field. unbind clears every field.
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy run these two steps.
 */
package com.elnenia.bianjibao.module.update;

import android.view.View;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so every
        // listed view must exist in activity_update.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mNumberProgressBar'");
        target.mNumberProgressBar = finder.castView(view, R.id.progress_bar, "field 'mNumberProgressBar'");
        view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate'");
        target.mBtnUpdate = finder.castView(view, R.id.btn_update, "field 'mBtnUpdate'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.tv_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.tv_target_size, "field 'mTextTargetSize'");
        target.mTextTargetSize = finder.castView(view, R.id.tv_target_size, "field 'mTextTargetSize'");
        view = finder.findRequiredView(source, R.id.tv_update_info, "field 'mTextUpdateInfo'");
        target.mTextUpdateInfo = finder.castView(view, R.id.tv_update_info, "field 'mTextUpdateInfo'");
        view = finder.findRequiredView(source, R.id.ll_close, "field 'mLayoutClose'");
        target.mLayoutClose = finder.castView(view, R.id.ll_close, "field 'mLayoutClose'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, so view access after onDestroy would fail.
        target.mNumberProgressBar = null;
        target.mBtnUpdate = null;
        target.mTextTitle = null;
        target.mTextTargetSize = null;
        target.mTextUpdateInfo = null;
        target.mLayoutClose = null;
    }
}
