/*
 * Buys a package and opens the matching payment SDK. requestPayInfo asks the server through PayApi
 * for payment parameters, and when the response code is zero, startPayment either sends a WeChat
 * pay request (payType "1") or runs the Alipay pay call on a new thread (payType "2"). The Alipay
 * result comes back through paymentHandler, which shows a toast for the status and reports to the
 * PayDetailCallback.
 */
package com.elnenia.bianjibao.module.pay.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.PayApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.bianjibao.model.PayInfo;
import com.elnenia.bianjibao.module.pay.callback.PayDetailCallback;
import com.elnenia.bianjibao.util.PayResult;
import com.elnenia.bianjibao.util.ToastUtil;

/**
 * 支付类
 */
public class PaymentHelper {
    private Activity activity;
    /**
     * Set to the package id on each request.
     */
    private String orderNo;
    private PayDetailCallback payView;

    public PaymentHelper(Activity activity, PayDetailCallback payView) {
        this.activity = activity;
        this.payView = payView;
    }


    public void requestPayInfo(final String payType, String packageId, String num) {
        this.orderNo = packageId;
        PayApi.buyPackage(packageId, payType, num, new DialogCallback(activity) {
            @Override
            public void onSucc(Object entity) {
                BaseResponse<PayInfo> response = (BaseResponse<PayInfo>) entity;
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<PayInfo> response) {
                // Non-zero codes are ignored here without notice. An exception thrown by
                // startPayment, for example on a null PayInfo, is printed and swallowed.
                if (response.code == 0) {
                    try {
                        PayInfo data = response.data;
                        startPayment(payType, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this);
    }

    public void startPayment(final String payType, final PayInfo payInfo) {
        // The type is compared as a string: any value other than "1" or "2" does nothing, and a
        // null payType throws.
        if (payType.equals("1")) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.getContext(),
                    AppConfig.wechatAppId);
            PayReq request = new PayReq();
            request.appId = payInfo.getAppid();
            request.partnerId = payInfo.getPartnerid();
            request.prepayId = payInfo.getPrepayid();
            request.nonceStr = payInfo.getNoncestr();
            request.timeStamp = String.valueOf(payInfo.getTimestamp());
            // WeChat app payment needs this fixed package value; the other fields come from the
            // server's signed parameters.
            request.packageValue = "Sign=WXPay";
            request.sign = payInfo.getSign();
            msgApi.sendReq(request);
        } else if (payType.equals("2")) {
            final String orderInfo = payInfo.getPayInfo();   // 订单信息
            // PayTask.pay blocks until the user finishes in Alipay, so it must run off the main
            // thread. The second argument asks the SDK to show its loading view.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    LogUtils.d(orderInfo);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Sending the result to the handler moves the toast and callback work onto the
                    // handler's thread.
                    paymentHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    LogUtils.d("payResult" + payResult.toString());
                    LogUtils.d("-----------" + resultInfo + "");
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payView.reload();
                        ToastUtil.show("支付成功");
                        break;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.show("正在处理中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.show("订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.show("网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtil.show("支付结果未知");
                    } else {
                        ToastUtil.show("支付错误");
                    }
                    payView.onPayCancel();
                }
                break;
                default:
                    break;
            }
        }
    };

}
