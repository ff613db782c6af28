/*
 * Shows a toast built from the base_toast layout with the application context, skipping a repeat
 * of the same text within two seconds; lastToastText and lastToastTime carry that check's state
 * across calls.
 */
package com.elnenia.bianjibao.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.R;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static String lastToastText = "";

    private static long lastToastTime = 0;

    public static void show(String text) {
        // Short duration, across the top and with no offset.
        show(text, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.FILL_HORIZONTAL);
    }

    public static void show(String text, int duration, int gravity) {
        // Null or empty text shows nothing and leaves the repeat state unchanged.
        if (text != null && !text.equalsIgnoreCase("")) {
            long currentTime = System.currentTimeMillis();
            // Case is ignored in the repeat check: "Saved" at 0 ms blocks "saved" at 1500 ms but
            // lets it show at 2100 ms; with Math.abs, a clock moved back by more than two seconds
            // also lets it show.
            if (!text.equalsIgnoreCase(lastToastText) || Math.abs(currentTime - lastToastTime) > 2000) {
                final LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
                View view = inflater.inflate(R.layout.base_toast, null);
                TextView tv = view.findViewById(R.id.tv_toast);
                tv.setText(text);
                Toast toast = new Toast(AppContext.getContext());
                toast.setGravity(gravity, 0, 0);
                toast.setView(view);
                toast.setDuration(duration);
                toast.show();
                lastToastText = text;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }
}
