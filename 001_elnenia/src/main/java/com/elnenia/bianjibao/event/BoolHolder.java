package com.elnenia.bianjibao.event;

/** Posted with true when the use records changed and are to be reloaded. */
public class BoolHolder {
    public final boolean value;

    public BoolHolder(boolean value) {
        this.value = value;
    }
}
