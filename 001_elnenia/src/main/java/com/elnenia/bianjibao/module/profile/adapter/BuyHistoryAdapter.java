/*
 * Binds each BuyHistoryInfo in the list to one row of the item_recharge_record layout, showing a
 * payment icon, package name, amount and formatted creation time. The base adapter calls convert
 * for each visible row, and convert hands the work to convertRecord.
 */
package com.elnenia.bianjibao.module.profile.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.BuyHistoryInfo;
import com.elnenia.bianjibao.util.DateUtil;

import java.util.List;

public class BuyHistoryAdapter extends BaseQuickAdapter<BuyHistoryInfo, BaseViewHolder> {
    /**
     * Used only to fetch the payment icon drawables from resources.
     */
    private Context context;

    public BuyHistoryAdapter(List<BuyHistoryInfo> data, Context context) {
        super(R.layout.item_recharge_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyHistoryInfo item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, BuyHistoryInfo item) {
        // Pay type 2 selects icon_zfpay. Every other value, including unknown codes, falls back to
        // icon_white_weixing, so a new pay type shows that icon until it is handled here.
        if (item.getPayType() == 2) {
            helper.setImageDrawable(R.id.iv_pay_icon, context.getResources().getDrawable(R.drawable.icon_zfpay));
        } else {
            helper.setImageDrawable(R.id.iv_pay_icon, context.getResources().getDrawable(R.drawable.icon_white_weixing));
        }
        helper.setText(R.id.tv_package_name, item.getPackageName());
        helper.setText(R.id.tv_pay_money, item.getMoney());
        helper.setText(R.id.tv_create_time, DateUtil.formatTimestamp(item.getCreatTime()));
    }
}
