package com.elnenia.bianjibao.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;

/**
 * Shows the page at url in a WebView under the given title; links open in the same view.
 */
public class WebFragment extends BaseTitleFragment {

    private String title;
    private String url;

    public static WebFragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_web_url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        title = args.getString("extra_title");
        url = args.getString("extra_web_url");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleDefault(title);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
