package com.elnenia.bianjibao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/** initData (false finishes), then the layout of getLayoutId, initView and loadData. */
public abstract class BaseAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initData(savedInstanceState)) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        initView();
        loadData();
    }

    protected boolean initData(Bundle savedInstanceState) {
        return true;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void loadData() {
    }
}
