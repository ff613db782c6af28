package com.elnenia.bianjibao.model;

public class AccountInfo {
    private String accountName;
    private String sessionId;

    public String getAccountName() {
        return accountName;
    }

    public String getSessionId() {
        return sessionId;
    }
}
