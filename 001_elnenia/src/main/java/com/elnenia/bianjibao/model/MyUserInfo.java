package com.elnenia.bianjibao.model;

public class MyUserInfo {
    private String username;
    private String phone;
    private String email;
    private int bindPhone;
    private int bindEmail;
    /** Seconds of package time left; -1 is permanent. */
    private long balanceTime;
    private long ipBalanceTime;

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public int getBindEmail() {
        return bindEmail;
    }

    public long getBalanceTime() {
        return balanceTime;
    }

    public long getIpBalanceTime() {
        return ipBalanceTime;
    }
}
