package com.elnenia.proxy.core;

import android.content.Context;

public class PackageNameHelper {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
