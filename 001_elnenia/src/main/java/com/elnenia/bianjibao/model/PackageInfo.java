package com.elnenia.bianjibao.model;

import java.io.Serializable;

public class PackageInfo implements Serializable {
    private String id;
    private String name;
    private String money;
    private String unit;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getUnit() {
        return unit;
    }

    public String getRemark() {
        return remark;
    }
}
