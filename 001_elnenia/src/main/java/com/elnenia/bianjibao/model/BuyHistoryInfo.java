package com.elnenia.bianjibao.model;

public class BuyHistoryInfo {
    private int payType;
    private String packageName;
    private String money;
    /** Seconds since the epoch, as text. */
    private String creatTime;

    public int getPayType() {
        return payType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMoney() {
        return money;
    }

    public String getCreatTime() {
        return creatTime;
    }
}
