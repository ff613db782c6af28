package com.elnenia.bianjibao.module.sytem.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.module.general.CommonActivity;
import com.elnenia.bianjibao.module.general.ContentType;
import com.elnenia.bianjibao.prefs.SettingPrefs;

/**
 * 系统设置：自动记录开关，及参数设置、白名单、位置设置、清除数据、收藏记录的入口
 */
public class SystemSettingFragment extends BaseTitleFragment implements View.OnClickListener {

    private static final int[] ENTRIES = {R.id.tv_setting_param, R.id.tv_setting_white,
            R.id.tv_setting_position, R.id.tv_setting_clear, R.id.tv_setting_collect};
    private static final ContentType[] TYPES = {ContentType.MODIFY_SETTING, ContentType.WHITE_LIST,
            ContentType.POSITION, ContentType.CLEAR_DATA, ContentType.COLLECT_RECORD};

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_system_setting;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_system_setting);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        CompoundButton autoRecord = (CompoundButton) view.findViewById(R.id.sw_auto_record);
        autoRecord.setChecked(SettingPrefs.getInstance().isAutoRecord());
        autoRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                SettingPrefs.getInstance().setAutoRecord(checked);
                RecordApi.setAutoRecord(checked, new BaseCallback() {
                    @Override
                    public void onSucc(Object o) {
                    }
                }, SystemSettingFragment.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == view.getId()) {
                startActivity(CommonActivity.createIntent(getActivity(), TYPES[i]));
            }
        }
    }
}
