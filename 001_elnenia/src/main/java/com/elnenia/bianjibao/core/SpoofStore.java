package com.elnenia.bianjibao.core;

import com.elnenia.bianjibao.util.PrefsUtil;

/** The values the modify screens set (map point, offset range, device values), kept in PrefsUtil. */
public class SpoofStore {

    public static String getValue(String key) {
        return PrefsUtil.getInstance().get(key);
    }

    public static void putValue(String key, String value) {
        PrefsUtil.getInstance().put(key, value);
    }
}
