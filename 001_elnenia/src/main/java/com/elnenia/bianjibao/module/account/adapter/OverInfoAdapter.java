package com.elnenia.bianjibao.module.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.OverInfo;

import java.util.List;

/**
 * One row per logged-in client of the account; its kick control is an item child click.
 */
public class OverInfoAdapter extends BaseQuickAdapter<OverInfo, BaseViewHolder> {

    public OverInfoAdapter(List<OverInfo> data) {
        super(R.layout.item_over_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverInfo item) {
        helper.setText(R.id.tv_over_info, item.getDevice() + "\n" + item.getIp() + "  " + item.getLoginTime());
        helper.addOnClickListener(R.id.tv_kick);
    }
}
