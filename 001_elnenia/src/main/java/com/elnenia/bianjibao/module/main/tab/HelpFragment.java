/*
 * Lists help entries fetched from the server and opens a web page for the entry the user taps.
 * initViews sets the title, builds the list, registers the click handler and then requests every
 * help entry. The click handler reads from webInfos, which the success callback replaces with the
 * server's list.
 */
package com.elnenia.bianjibao.module.main.tab;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.HelpApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.model.WebInfo;
import com.elnenia.bianjibao.module.Navigator;
import com.elnenia.bianjibao.module.main.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseTitleFragment {

    @Bind(R.id.rv_help)
    RecyclerView mrvHelp;
    private HelpAdapter adapter;
    private List<WebInfo> webInfos = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Help is one of the bottom tabs, so the left title icon is hidden.
        setTitleRes(R.string.title_help).hideLeftIcon();
        adapter = new HelpAdapter(webInfos);
        mrvHelp.setLayoutManager(new LinearLayoutManager(getActivity()));
        mrvHelp.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到Web页面
                WebInfo webInfo = webInfos.get(position);
                // Tapping an entry whose URL is empty does nothing.
                if (!TextUtils.isEmpty(webInfo.getUrl())) {
                    Navigator.openWeb(getActivity(), webInfo.getTitle(), webInfo.getUrl());
                }
            }
        });
        HelpApi.getAllHelp(new BaseCallback() {
            @Override
            public void onSucc(Object body) {
                handleResponse((BaseResponse<List<WebInfo>>) body);
            }

            public void handleResponse(BaseResponse<List<WebInfo>> response) {
                // The list object is swapped rather than filled in place. It is handed to the
                // adapter as well, so the click handler's webInfos indexes the same data the rows
                // show.
                webInfos = response.data;
                adapter.setNewData(webInfos);
                adapter.notifyDataSetChanged();
            }
        }, this);
    }

}
