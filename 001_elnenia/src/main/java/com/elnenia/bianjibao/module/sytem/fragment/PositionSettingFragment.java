package com.elnenia.bianjibao.module.sytem.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.module.map.activity.AMapActivity;
import com.elnenia.bianjibao.module.map.fragment.OffsetRangeFragment;

/**
 * 位置设置：显示地图选点与偏移范围；点击分别打开地图（AMapActivity）和偏移范围（OffsetRangeFragment）
 */
public class PositionSettingFragment extends BaseTitleFragment implements View.OnClickListener {

    private TextView tvPoint;
    private TextView tvRange;

    public static PositionSettingFragment newInstance() {
        return new PositionSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_position_setting;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_position);
        tvPoint = view.findViewById(R.id.tv_position_point);
        tvRange = view.findViewById(R.id.tv_position_range);
        tvPoint.setOnClickListener(this);
        tvRange.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return from the map or the range screen.
        String lat = SpoofStore.getValue("latitude_map");
        String lng = SpoofStore.getValue("longitude_map");
        tvPoint.setText(getString(R.string.position_point, TextUtils.isEmpty(lat) ? getString(R.string.position_none) : lat + "," + lng));
        String range = SpoofStore.getValue("k_offset_range");
        tvRange.setText(getString(R.string.position_range, TextUtils.isEmpty(range) ? "0" : range));
    }

    @Override
    public void onClick(View view) {
        if (view == tvPoint) {
            startActivity(new Intent(getActivity(), AMapActivity.class));
        } else {
            startFragment(OffsetRangeFragment.newInstance());
        }
    }
}
