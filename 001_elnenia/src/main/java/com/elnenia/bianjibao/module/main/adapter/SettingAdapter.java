/*
 * Shows setting entries as rows with alternating backgrounds and formats each type 1 entry as its
 * name and value through a string resource. Items must be SettingBean.
 */
package com.elnenia.bianjibao.module.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.SettingBean;

import java.util.List;

/**
 * 设置信息Adapter
 */

public class SettingAdapter extends BaseQuickAdapter {

    public SettingAdapter(List data) {
        super(R.layout.item_modify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SettingBean) item);
    }

    /**
     * 信息展示
     */
    protected void bindItem(BaseViewHolder helper, final SettingBean item) {
        Context context = AppContext.getContext().getApplicationContext();
        // 背景色
        int bkColor;
        // Even row positions get white and odd ones the second item color; e.g. rows 0, 2 and 4
        // are white, and rows 1 and 3 are shaded.
        if (helper.getPosition() % 2 == 0) {
            bkColor = context.getResources().getColor(R.color.white);
        } else {
            bkColor = context.getResources().getColor(R.color.item_hardinfo_2);
        }
        helper.setBackgroundColor(R.id.ll_item_hwinfo, bkColor);

        // Only type 1 sets the text; other types leave the text view untouched.
        switch (item.type) {
            case 1:
                // The resource string takes the setting name and the value as its two format
                // arguments, in that order.
                String value = String.format(context.getResources().getString(R.string.modify_hardinfo_item), item.settingName, item.vaule);
                helper.setText(R.id.tv_item_hwinfo, value);
                break;
            default:
                break;
        }
    }

}
