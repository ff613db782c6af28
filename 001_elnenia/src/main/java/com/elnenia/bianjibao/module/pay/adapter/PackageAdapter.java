/*
 * Fills each item_package row of a BaseQuickAdapter list with a PackageInfo's money, name, unit
 * and remark. convert hands each row to bindPackage, which a subclass can override to fill rows
 * differently.
 */
package com.elnenia.bianjibao.module.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.PackageInfo;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackageInfo packageInfo) {
        bindPackage(baseViewHolder, packageInfo);
    }

    public PackageAdapter(List<PackageInfo> data) {
        super(R.layout.item_package, data);
    }

    protected void bindPackage(BaseViewHolder baseViewHolder, PackageInfo packageInfo) {
        baseViewHolder.setText(R.id.tv_package_money, packageInfo.getMoney());
        baseViewHolder.setText(R.id.tv_vip_name, packageInfo.getName());
        // The unit follows a fixed currency prefix, e.g. a unit of "月" is shown as "元/月".
        baseViewHolder.setText(R.id.tv_package_unit, "元/" + packageInfo.getUnit());
        baseViewHolder.setText(R.id.tv_package_recomend, packageInfo.getRemark());
    }
}
