package com.elnenia.bianjibao.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A get-code button: startCountdown disables it and shows the seconds left, 60 down to 1. */
public class CountdownButton extends StateButton {
    private static final int SECONDS = 60;
    private CharSequence idleText;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(secondsLeft + "s");
                secondsLeft--;
                postDelayed(this, 1000);
            } else {
                counting = false;
                setText(idleText);
                setEnabled(true);
            }
        }
    };

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        if (!counting) {
            idleText = getText();
        }
        counting = true;
        removeCallbacks(tick);
        setEnabled(false);
        secondsLeft = SECONDS;
        tick.run();
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
