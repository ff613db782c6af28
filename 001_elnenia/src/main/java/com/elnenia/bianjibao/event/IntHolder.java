package com.elnenia.bianjibao.event;

/** A WeChat pay result: 0 paid, -1 failed, -2 cancelled. */
public class IntHolder {
    public int count;

    public IntHolder(int count) {
        this.count = count;
    }
}
