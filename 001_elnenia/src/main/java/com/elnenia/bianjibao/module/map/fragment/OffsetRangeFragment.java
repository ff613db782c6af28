/*
 * Edits the single k_offset_range value in SpoofStore. initViews fills the field with the stored
 * value when it is non-empty, and the OK button saves the trimmed text and returns to the previous
 * screen. The text is not checked, so any text is stored, including an empty string.
 */
package com.elnenia.bianjibao.module.map.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.widget.StateButton;

public class OffsetRangeFragment extends BaseTitleFragment {
    @Bind(R.id.et_register_name)
    EditText mEtOffsetRange;
    @Bind(R.id.btn_ok)
    StateButton mBtnOk;

    public static OffsetRangeFragment newInstance() {
        // An empty Bundle is still attached so that getArguments returns a Bundle instead of null.
        Bundle args = new Bundle();
        OffsetRangeFragment fragment = new OffsetRangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_offset_range;
    }

    @Override
    protected void initViews(View mRootView) {
        super.initViews(mRootView);
        setTitleDefault("偏移位置");
        String offsetRange = SpoofStore.getValue("k_offset_range");
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(offsetRange)) {
            mEtOffsetRange.setText(offsetRange);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Surrounding spaces are removed, e.g. " 50 " is stored as "50"; an empty field replaces
        // any earlier value with an empty string.
        SpoofStore.putValue("k_offset_range", mEtOffsetRange.getText().toString().trim());
        goBack();
    }
}
