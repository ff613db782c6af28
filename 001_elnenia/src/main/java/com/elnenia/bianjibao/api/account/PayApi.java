package com.elnenia.bianjibao.api.account;

import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.model.BuyHistoryInfo;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.model.PayInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 套餐、购买记录、下单
 */
public class PayApi {

    public static void getRechargeConfig(String type, BaseCallback callback, Object tag) {
        ApiClient.post("pay/packages", new TypeToken<List<PackageInfo>>() {
        }.getType(), callback, tag, "type", type);
    }

    public static void getBuyHistory(int page, BaseCallback callback, Object tag) {
        ApiClient.post("pay/history", new TypeToken<List<BuyHistoryInfo>>() {
        }.getType(), callback, tag, "page", String.valueOf(page));
    }

    /** payType "1" WeChat, "2" Alipay; num is how many units of the package. */
    public static void buyPackage(String packageId, String payType, String num, BaseCallback callback, Object tag) {
        ApiClient.post("pay/buy", PayInfo.class, callback, tag, "packageId", packageId, "payType", payType, "num", num);
    }
}
