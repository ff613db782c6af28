/*
 * Builds the pay screen as a tab strip over a view pager that holds a single package page.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.module.main.pay.PackageFragment;

import java.util.ArrayList;

public class PayFragment extends BaseLoadingFragment{

    @Bind(R.id.tab_nav)
    protected SlidingTabLayout mTabNav;

    @Bind(R.id.view_pager)
    protected ViewPager mViewPager;

    /**
     * Titles and fragments are paired by position, so this one title labels the one fragment added
     * in initViews.
     */
    private final String[] tabTitles = {"变机套餐"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The list belongs to the fragment instance, so if initViews runs again on the same
        // instance, this check keeps the pager from getting a second PackageFragment.
        if (fragments.isEmpty()) {
            fragments.add(PackageFragment.newInstance(1));
        }

        mTabNav.setViewPager(mViewPager, tabTitles, getActivity(), fragments);
    }
}
