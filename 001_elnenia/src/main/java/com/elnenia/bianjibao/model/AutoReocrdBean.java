package com.elnenia.bianjibao.model;

public class AutoReocrdBean {
    public boolean recordState;
}
