package com.elnenia.bianjibao.model;

import java.io.Serializable;

/** One logged-in client of the account. */
public class OverInfo implements Serializable {
    private String sessionId;
    private String device;
    private String ip;
    private String loginTime;

    public String getSessionId() {
        return sessionId;
    }

    public String getDevice() {
        return device;
    }

    public String getIp() {
        return ip;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
