/*
 * Binds a list of help entries to rows of the item_help layout and shows each entry's title in its
 * name text view. Every item must be a WebInfo, or the cast in convert fails.
 */
package com.elnenia.bianjibao.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.WebInfo;

import java.util.List;

/**
 * 帮助信息Adapter
 */
public class HelpAdapter extends BaseQuickAdapter {

    public HelpAdapter(List data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (WebInfo) item);
    }

    protected void bindItem(BaseViewHolder helper, final WebInfo bean) {
        helper.setText(R.id.tv_name, bean.getTitle());
    }

}
