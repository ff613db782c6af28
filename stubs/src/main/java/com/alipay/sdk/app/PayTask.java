/*
 * Stand-in for the Alipay SDK's PayTask (billing service, not rebuilt): no payment can be made
 * here, so pay() always answers unpaid, a result whose resultStatus is 6001 (not paid) in the
 * "key={value};" form PayResult reads.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
