/*
 * Hosts a bottom bar of four tab buttons and shows the matching content fragment in a container of
 * the fragment manager passed to setup. setup stores the manager, container id and reselect
 * listener, removes fragments already in that manager, and then selects the home tab. It has to
 * run after the buttons are bound and set up, because selecting a tab reads that button's fragment
 * class and tag. Clicks and EventBus messages both lead into selectTab. selectTab keeps
 * currentButton as the single selected tab and creates each tab's fragment once, caching it on the
 * button.
 */
package com.elnenia.bianjibao.module.main.nav;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.event.UseInfoHolder;
import com.elnenia.bianjibao.module.main.tab.HelpFragment;
import com.elnenia.bianjibao.module.main.tab.HomeFragment;
import com.elnenia.bianjibao.module.main.tab.MeFragment;
import com.elnenia.bianjibao.module.main.tab.PayFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavFragment extends BaseLoadingFragment {
    @Bind(R.id.nav_item_home)
    NavigationButton mNavHome;
    @Bind(R.id.nav_item_pay)
    NavigationButton mNavPay;
    @Bind(R.id.nav_item_help)
    NavigationButton mNavHelp;
    @Bind(R.id.nav_item_me)
    NavigationButton mNavMe;

    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private NavigationButton currentButton;
    /**
     * Called instead of switching when the tab that is already selected is chosen again; it may be
     * null.
     */
    private OnTabReselectListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so an event can arrive while the views
        // are not bound; the select helpers check for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view) {
        // Each button gets its icon, its title and the fragment class it shows; the class name
        // becomes the tag used when that fragment is added.
        mNavHome.setup(R.drawable.tab_icon_home, R.string.main_tab_name_home, HomeFragment.class);
        mNavPay.setup(R.drawable.tab_icon_pay, R.string.main_tab_name_pay, PayFragment.class);
        mNavHelp.setup(R.drawable.tab_icon_help, R.string.main_tab_name_help, HelpFragment.class);
        mNavMe.setup(R.drawable.tab_icon_me, R.string.main_tab_name_me, MeFragment.class);
    }

    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnTabReselectListener listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = listener;

        // This runs before the first selection, so the home fragment is added to a manager that
        // holds no leftover fragments.
        removeStaleFragments();
        selectTab(mNavHome);
    }

    private void selectPayTab() {
        // The field is null while the views are not bound, for example when an event arrives
        // before binding or after unbind.
        if (mNavPay != null) {
            selectTab(mNavPay);
        }
    }

    private void selectHomeTab() {
        if (mNavHome != null) {
            selectTab(mNavHome);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UseInfoHolder event) {
        // Level 1 selects the pay tab and level 2 the home tab; any other level is ignored.
        switch (event.getLevel()) {
            case 1:
                selectPayTab();
                break;
            case 2:
                selectHomeTab();
                break;
        }
    }

    @OnClick({R.id.nav_item_home, R.id.nav_item_pay, R.id.nav_item_help, R.id.nav_item_me})
    public void onClick(View view) {
        if (view instanceof NavigationButton) {
            selectTab((NavigationButton) view);
        }
    }

    /**
     * Example: with home current, choosing pay deselects home, selects pay, detaches the home
     * fragment and adds a new PayFragment. Choosing pay again only notifies the listener and
     * changes nothing.
     */
    private void selectTab(NavigationButton tab) {
        NavigationButton oldTab = null;
        if (this.currentButton != null) {
            oldTab = this.currentButton;
            if (oldTab == tab) {
                notifyTabReselected(oldTab);
                return;
            }
            oldTab.setSelected(false);
        }
        tab.setSelected(true);

        switchFragment(oldTab, tab);

        this.currentButton = tab;
    }

    private void notifyTabReselected(NavigationButton tab) {
        if (listener != null) {
            listener.onTabReselected(tab);
        }
    }

    private void switchFragment(NavigationButton oldTab, NavigationButton newTab) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldTab != null) {
            if (oldTab.getFragment() != null) {
                // Detach keeps the fragment in the manager but drops its view, so the instance
                // survives until it is attached again.
                ft.detach(oldTab.getFragment());
            }
        }

        if (newTab != null) {
            if (newTab.getFragment() == null) {
                // On a tab's first visit, its fragment is built from the class with no arguments
                // and added under the class-name tag. It is then cached on the button, so later
                // visits attach that fragment instead of creating another.
                Fragment fragment = Fragment.instantiate(context, newTab.getFragmentClass().getName(), null);
                ft.add(containerId, fragment, newTab.getTag());
                newTab.setFragment(fragment);
            } else {
                ft.attach(newTab.getFragment());
            }
        }

        // This lets the commit go through after state has been saved, at the cost that such a
        // change can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 移除 FragmentManager 中除自身以外已添加的 Fragment
     */
    private void removeStaleFragments() {
        // Fragments already in the manager would otherwise stay next to the ones the tabs add,
        // because every button starts with no cached fragment. This fragment itself is skipped
        // because it may live in the same manager.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean commitNow = false;
        List<Fragment> fragments = fragmentManager.getFragments();

        // With a missing or empty fragment list there is nothing to remove, and the method returns
        // without committing.
        if (transaction == null || fragments == null || fragments.size() == 0) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment != this) {
                transaction.remove(fragment);
                commitNow = true;
            }
        }

        if (commitNow) {
            // commitNow applies the removals immediately, before setup selects the home tab;
            // nothing is committed when only this fragment was found.
            transaction.commitNow();
        }
    }

    public interface OnTabReselectListener {
        void onTabReselected(NavigationButton tab);
    }
}
