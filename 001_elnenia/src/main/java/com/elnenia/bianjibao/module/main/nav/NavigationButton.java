/*
 * A tab button that inflates its own icon, title and dot views and is paired with the fragment
 * class it stands for. NavFragment calls setup once to give it an icon, a title and a class. It
 * reads the class and tag the first time it shows the tab, and stores the created fragment back
 * through setFragment so later visits reuse it.
 */
package com.elnenia.bianjibao.module.main.nav;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;

public class NavigationButton extends FrameLayout {

    private ImageView icon;
    private TextView title;
    private TextView dot;
    private String tag;

    private Class<?> fragmentClass;
    private Fragment fragment = null;

    public NavigationButton(Context context) {
        super(context);
        initViews();
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with attachToRoot true, so it becomes this frame's child and
        // findViewById can reach its views; every constructor runs this.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_nav_item, this, true);
        icon = findViewById(R.id.nav_iv_icon);
        title = findViewById(R.id.nav_tv_title);
        dot = findViewById(R.id.nav_tv_dot);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed on to the icon and the title so their state-based look follows the
        // tab; the dot is left unchanged.
        super.setSelected(selected);
        icon.setSelected(selected);
        title.setSelected(selected);
    }

    public void setup(@DrawableRes int iconRes, @StringRes int titleRes, Class<?> clazz) {
        icon.setImageResource(iconRes);
        title.setText(titleRes);

        fragmentClass = clazz;
        // The fully qualified class name becomes the tag that NavFragment uses when it adds this
        // tab's fragment.
        tag = fragmentClass.getName();
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This overrides View.getTag, so it returns the class-name tag from setup, and null before
     * setup, rather than anything stored with setTag.
     */
    @Override
    public String getTag() {
        return tag;
    }
}
