/*
 * Fallback screen that CommonActivity shows when no content type or an unmatched one arrives: it
 * inflates fragment_empty and sets a white title from the app tips string.
 */
package com.elnenia.bianjibao.module.general;

import android.view.View;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;

public class EmptyFragment extends BaseTitleFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setTitleWithColor(getActivity().getResources().getString(R.string.app_tips), R.color.white);
    }
}
