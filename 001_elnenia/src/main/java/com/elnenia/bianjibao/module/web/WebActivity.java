/*
 * Opens an in-app web page. createIntent packs a title and URL as extras, readIntentExtras reads them
 * back into fields, and getFirstFragment hands both to WebFragment.
 */
package com.elnenia.bianjibao.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnenia.bianjibao.base.BaseCommonActivity;
import com.elnenia.bianjibao.base.BaseFragment;

public class WebActivity extends BaseCommonActivity {

    String url;
    String title;

    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

    @Override
    protected boolean readIntentExtras(Bundle bundle) {
        title = bundle.getString("extra_title");
        url = bundle.getString("extra_web_url");
        // Returns true even when either extra is absent, so a null title or url reaches
        // WebFragment.newInstance.
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return WebFragment.newInstance(title, url);
    }
}
