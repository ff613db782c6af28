/*
 * Lists the user's purchase history page by page in a pull-to-refresh list. Every load goes
 * through loadRecords, which stores the refresh mode and picks the page to request. The
 * asynchronous callback later reads that shared mode to decide whether to replace or append
 * results, and which loading indicator to stop. records is the one list the adapter shows, and it
 * is changed in place; an empty result or a failed request reveals the background image.
 */
package com.elnenia.bianjibao.module.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.PayApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.common.RefreshType;
import com.elnenia.bianjibao.model.BuyHistoryInfo;
import com.elnenia.bianjibao.module.profile.adapter.BuyHistoryAdapter;
import com.elnenia.bianjibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseTitleFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Shared with the adapter: it is cleared on a fresh load and appended to on load-more.
     */
    private List<BuyHistoryInfo> records = new ArrayList<>();
    private BuyHistoryAdapter adapter;
    private RefreshType refreshMode;
    /**
     * Number of pages already held in records; each request asks for pageIndex + 1, with pages
     * counted from 1.
     */
    private int pageIndex = 0;

    @Bind(R.id.rv_recharge)
    RecyclerView rvRecharge;
    @Bind(R.id.iv_pay_bg)
    ImageView mIvPayBg;
    @Bind(R.id.rl_recyclerview_refresh)
    BGARefreshLayout mRefreshLayout;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment resumes.
        loadRecords(RefreshType.REFRESH_START);
    }

    @Override
    protected void initData() {
        super.initData();
        loadRecords(RefreshType.REFRESH_START);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleRes(R.string.title_recharge_record);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));

        adapter = new BuyHistoryAdapter(records, getActivity());
        rvRecharge.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecharge.setAdapter(adapter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadRecords(RefreshType.REFRESH_PULL);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadRecords(RefreshType.REFRESH_MORE);
        return false;
    }

    private void loadRecords(RefreshType refreshType) {
        this.refreshMode = refreshType;
        // Start and pull both request page 1, while load-more keeps the index; for example, after
        // two pages it requests page 3. Only a start shows the loading view.
        if (refreshType == RefreshType.REFRESH_START) {
            pageIndex = 0;
            showLoading(false);
        } else if (refreshType == RefreshType.REFRESH_PULL) {
            pageIndex = 0;
        }
        PayApi.getBuyHistory(pageIndex + 1, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object result) {
                handleResponse((BaseResponse<List<BuyHistoryInfo>>) result);
            }

            public void handleResponse(BaseResponse<List<BuyHistoryInfo>> response) {
                // Code 0 means success; any other code shows the server's message as an error.
                if (response.code == 0) {
                    showRecords(response.data);
                } else {
                    showError(response.msg);
                }
            }

            @Override
            public void onFail(Response response) {
                // On failure the background image is shown, whatever records already holds.
                super.onFail(response);
                showError(response.getException().getMessage());
                mIvPayBg.setVisibility(View.VISIBLE);
            }
        }, this);
    }

    private void showError(String message) {
        // Stops whichever indicator the current mode started, then shows the toast.
        if (refreshMode == RefreshType.REFRESH_PULL) {
            mRefreshLayout.endRefreshing();
        } else if (refreshMode == RefreshType.REFRESH_MORE) {
            mRefreshLayout.endLoadingMore();
        } else if (refreshMode == RefreshType.REFRESH_START) {
            initInputMethodManager();
        }
        ToastUtil.show(message);
    }

    private void showRecords(List<BuyHistoryInfo> unChangeRecords) {
        // The index is set to 1 rather than incremented because a start or pull always fetches
        // page 1.
        if (refreshMode == RefreshType.REFRESH_START) {
            records.clear();
            pageIndex = 1;
            initInputMethodManager();
        } else if (refreshMode == RefreshType.REFRESH_PULL) {
            pageIndex = 1;
            records.clear();
            mRefreshLayout.endRefreshing();
        } else if (refreshMode == RefreshType.REFRESH_MORE) {
            // Load-more counts a page only once its data arrives, so a failed load-more retries
            // the same page.
            pageIndex++;
            mRefreshLayout.endLoadingMore();
        }
        records.addAll(unChangeRecords);
        // INVISIBLE keeps the image's layout space when there is data.
        if (records.size() == 0) {
            mIvPayBg.setVisibility(View.VISIBLE);
        } else {
            mIvPayBg.setVisibility(View.INVISIBLE);
        }
        // The adapter is given the same list instance, and the explicit notify redraws the list.
        adapter.setNewData(records);
        adapter.notifyDataSetChanged();
    }
}
