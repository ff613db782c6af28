package com.elnenia.bianjibao.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;

/** A screen under a title bar whose left icon goes back; the content comes from getContentLayoutId. */
public abstract class BaseTitleFragment extends BaseLoadingFragment {
    private TextView titleView;
    private ImageView leftIcon;

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.core_fragment_title;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = super.inflateView(inflater, container);
        inflater.inflate(getContentLayoutId(), (ViewGroup) view.findViewById(R.id.core_title_content), true);
        titleView = view.findViewById(R.id.core_title_text);
        leftIcon = view.findViewById(R.id.core_title_left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        return view;
    }

    protected BaseTitleFragment setTitleDefault(String title) {
        titleView.setText(title);
        return this;
    }

    protected BaseTitleFragment setTitleRes(int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    protected void setTitleWithColor(String title, int colorRes) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(View.GONE);
    }

    public void setLeftIcon(int iconRes) {
        leftIcon.setImageResource(iconRes);
    }
}
