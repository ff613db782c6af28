package com.elnenia.bianjibao.base;

import android.support.v4.app.Fragment;

/** A screen of a BaseCommonActivity: opens the next screen on its stack, or leaves this one. */
public abstract class BaseFragment extends Fragment {

    protected void startFragment(BaseFragment fragment) {
        ((BaseCommonActivity) getActivity()).startFragment(fragment);
    }

    protected void popFragment() {
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).popFragment();
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    protected void goBack() {
        getActivity().onBackPressed();
    }
}
