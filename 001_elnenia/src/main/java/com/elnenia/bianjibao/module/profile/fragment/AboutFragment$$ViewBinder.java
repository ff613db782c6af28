/*
 * Looks up the version, company name and contact text views in AboutFragment's layout and stores
 * them in its fields; unbind clears them again. No click listeners are set, because the fragment
 * declares no click handlers.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against the field's type and reports a mismatch using the
        // id and description given.
        target.tvAboutVersion = finder.castView(finder.findRequiredView(source, R.id.tv_about_version, "field 'tvAboutVersion'"), R.id.tv_about_version, "field 'tvAboutVersion'");
        target.mTvCompanyName = finder.castView(finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'"), R.id.tv_company_name, "field 'mTvCompanyName'");
        target.mTvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'"), R.id.tv_contact, "field 'mTvContact'");
    }

    @Override
    public void unbind(T target) {
        target.tvAboutVersion = null;
        target.mTvCompanyName = null;
        target.mTvContact = null;
    }
}
