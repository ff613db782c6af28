/*
 * Shows the recharge packages of one type in a list and opens the pay screen for the package the
 * user taps. newInstance stores the type in the arguments, and parseArguments reads it back.
 * initViews then builds the list and requests the packages for that type, and a successful
 * response replaces the list contents.
 */
package com.elnenia.bianjibao.module.main.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.PayApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.module.Navigator;
import com.elnenia.bianjibao.module.pay.adapter.PackageAdapter;
import com.elnenia.bianjibao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageFragment extends BaseTitleFragment {

    @Bind(R.id.rv_package)
    RecyclerView rvPackage;
    private PackageAdapter adapter;
    private List<PackageInfo> packages = new ArrayList<>();

    private int packageType;

    public static PackageFragment newInstance(int type) {
        PackageFragment fragment = new PackageFragment();
        Bundle bundle = new Bundle();
        // parseArguments reads this same key; a fragment that has no arguments at all is popped
        // instead.
        bundle.putInt("extra_package_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        if (bundle != null) {
            packageType = bundle.getInt("extra_package_type");
        } else {
            // Without arguments there is no package type to load, so the fragment removes itself.
            popFragment();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_package;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleDefault("套餐").setLeftIcon(0);
        adapter = new PackageAdapter(packages);
        rvPackage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPackage.setAdapter(adapter);
        rvPackage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // packages is reassigned on each successful load, so position indexes the same
                // list the adapter currently shows.
                Navigator.openPayPackage(getActivity(), packages.get(position));
            }
        });
        //获取数据
        PayApi.getRechargeConfig(packageType + "",
                new DialogCallback(getActivity()) {
                    @Override
                    public void onSucc(Object body) {
                        // Only the cast to BaseResponse is checked at run time; the element type
                        // of its list is not, because of generic erasure.
                        handleResponse((BaseResponse<List<PackageInfo>>) body);
                    }

                    // The type is sent as a string, so type 2 becomes "2". Code 0 replaces the
                    // list and refreshes the adapter, while any other code only shows the server
                    // message.
                    public void handleResponse(BaseResponse<List<PackageInfo>> response) {
                        if (response.code == 0) {
                            packages = response.data;
                            adapter.setNewData(packages);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(response.msg);
                        }
                    }
                }, this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
