/*
 * Shows a different background per view state. Pressed or focused while enabled shows the selected
 * drawable, disabled shows the disabled drawable, and enabled shows the normal one. The drawables
 * come from XML attributes or from setDrawables, and all of them are held in one
 * StateListDrawable. The constructor must create that list before calling setDrawables or
 * setAnimationDuration, since both use it. Fade durations smooth each switch between entries.
 */
package com.elnenia.bianjibao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntRange;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.elnenia.bianjibao.R;

/**
 * 带有状态效果的ImageView
 */

public class StateImageView extends AppCompatImageView {

    private Drawable normalDrawable;

    private Drawable selectedDrawable;

    private Drawable disabledDrawable;

    private int animationDuration = 0;

    /**
     * Holds four state specs, filled by the constructor: 0 is pressed+enabled, 1 is
     * enabled+focused, 2 is enabled, and 3 is not enabled.
     */
    private int[][] stateSets = new int[4][];

    private StateListDrawable stateDrawable;

    /** True once setDrawables has run; a later call starts a new list. */
    private boolean drawablesSet;

    public StateImageView(Context context) {
        this(context, null);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        stateSets[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        stateSets[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        stateSets[3] = new int[]{-android.R.attr.state_enabled};
        // The order these slots are filled in does not matter; only the order of the addState
        // calls in setDrawables decides matching.
        stateSets[2] = new int[]{android.R.attr.state_enabled};

        Drawable drawable = getBackground();
        // An existing StateListDrawable background is reused, and new entries are appended after
        // its own. Its states match first, so they take priority.
        if (drawable == null || !(drawable instanceof StateListDrawable)) {
            stateDrawable = new StateListDrawable();
        } else {
            stateDrawable = (StateListDrawable) drawable;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StateImageView);

        normalDrawable = typedArray.getDrawable(R.styleable.StateImageView_normalDrawable);
        selectedDrawable = typedArray.getDrawable(R.styleable.StateImageView_selectedDrawable);
        disabledDrawable = typedArray.getDrawable(R.styleable.StateImageView_disabledDrawable);

        // This runs before drawablesSet is true, so the first call adds to the list chosen above
        // instead of replacing it.
        setDrawables(normalDrawable, selectedDrawable, disabledDrawable);

        // Falls back to 0, meaning no fade, when the attribute is absent.
        animationDuration = typedArray.getInteger(R.styleable.StateImageView_animationDuration, animationDuration);
        setAnimationDuration(animationDuration);
        typedArray.recycle();
    }

    /**
     * 设置各状态的Drawable
     *
     * @param normalDrawable   普通情况下的Drawable
     * @param selectedDrawable 选中状态下的Drawable
     * @param disabledDrawable 不可用情况下的Drawable
     */
    public void setDrawables(Drawable normalDrawable, Drawable selectedDrawable, Drawable disabledDrawable) {
        // The first match wins, so the states of an earlier call would hide these ones.
        if (drawablesSet) {
            // A fresh list drops the old entries, including those of a reused background. The fade
            // durations must then be applied to it again.
            stateDrawable = new StateListDrawable();
            setAnimationDuration(animationDuration);
        }
        drawablesSet = true;
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
        this.disabledDrawable = disabledDrawable;

        // Selected entries are added before the plain enabled one. For example, a pressed, enabled
        // view matches stateSets[0] and shows the selected drawable. An enabled view that is
        // neither pressed nor focused reaches only stateSets[2] and shows the normal drawable.
        if (this.selectedDrawable != null) {
            stateDrawable.addState(stateSets[0], this.selectedDrawable);
            stateDrawable.addState(stateSets[1], this.selectedDrawable);
        }

        if (this.disabledDrawable != null) {
            // The minus sign negates the attribute, so this entry matches only while the view is
            // disabled.
            stateDrawable.addState(stateSets[3], this.disabledDrawable);
        }

        if (this.normalDrawable != null) {
            stateDrawable.addState(stateSets[2], this.normalDrawable);
        }

        // If all three drawables are null, the list keeps only whatever entries it already had.
        setBackgroundDrawable(stateDrawable);
    }

    /**
     * 设置状态切换动画时间效果
     */
    public void setAnimationDuration(@IntRange(from = 0) int duration) {
        this.animationDuration = duration;
        stateDrawable.setEnterFadeDuration(this.animationDuration);
        stateDrawable.setExitFadeDuration(this.animationDuration);
    }


}
