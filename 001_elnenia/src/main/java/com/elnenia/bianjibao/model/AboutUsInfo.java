package com.elnenia.bianjibao.model;

import com.google.gson.annotations.SerializedName;

public class AboutUsInfo {
    @SerializedName("companyName")
    private String mCompanyName;
    @SerializedName("customTel")
    private String mCustomTel;

    public String getmCompanyName() {
        return mCompanyName;
    }

    public String getmCustomTel() {
        return mCustomTel;
    }
}
