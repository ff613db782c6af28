package com.elnenia.bianjibao.model;

public class BindPhoneInfo {
    private int isGive;

    public int getIsGive() {
        return isGive;
    }
}
