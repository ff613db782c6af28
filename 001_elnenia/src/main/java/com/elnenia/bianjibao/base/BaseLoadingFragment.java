package com.elnenia.bianjibao.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.elnenia.bianjibao.widget.ProgressDialogCreator;

/**
 * Builds its view from getLayoutId, binds it with ButterKnife, then runs initViews and initData;
 * parseArguments gets the arguments in onCreate. showLoading shows the loading dialog until
 * initInputMethodManager ends it.
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container);
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        initInputMethodManager();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void parseArguments(Bundle arguments) {
    }

    protected void initViews(View view) {
    }

    protected void initData() {
    }

    protected void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogCreator().a(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    /** Ends the loading dialog and hides the soft keyboard. */
    protected void initInputMethodManager() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
