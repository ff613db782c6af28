/*
 * Screen showing the app version from AppInfoPrefs, plus the company name and contact number
 * fetched from UserApi.getAboutUs. The base fragment takes the layout from getContentLayoutId and
 * calls initViews. initViews sets the title and fills the version text at once, then starts the
 * request whose callback fills the other two views.
 */
package com.elnenia.bianjibao.module.profile.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.UserApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.model.AboutUsInfo;
import com.elnenia.bianjibao.prefs.AppInfoPrefs;

public class AboutFragment extends BaseTitleFragment {

    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_contact)
    TextView mTvContact;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_about_me);
        // The label and the code are joined directly, with no separator added here.
        tvAboutVersion.setText(AppInfoPrefs.getInstance().getVersionLabel() + AppInfoPrefs.getInstance().getVersionCode());
        loadCompanyInfo();
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取公司名称，客服电话
     */
    private void loadCompanyInfo() {
        // The company and contact views keep their layout text until this callback runs.
        UserApi.getAboutUs(new BaseCallback() {
            @Override
            public void onSucc(Object o) {
                handleResult((BaseResponse) o);
            }

            public void handleResult(BaseResponse<AboutUsInfo> response) {
                // The response code is not checked before data is read.
                mTvCompanyName.setText(response.data.getmCompanyName());
                mTvContact.setText(response.data.getmCustomTel());
            }
        }, this);
    }

}
