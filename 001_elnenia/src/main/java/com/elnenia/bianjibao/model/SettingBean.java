package com.elnenia.bianjibao.model;

public class SettingBean {
    public int type;
    public String settingName;
    public String vaule;

    public SettingBean(int type, String settingName, String vaule) {
        this.type = type;
        this.settingName = settingName;
        this.vaule = vaule;
    }
}
