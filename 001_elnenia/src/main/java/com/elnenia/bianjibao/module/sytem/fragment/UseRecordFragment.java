package com.elnenia.bianjibao.module.sytem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.event.BoolHolder;
import com.elnenia.bianjibao.model.SettingBean;
import com.elnenia.bianjibao.module.profile.dialog.EditUseRecordDialog;
import com.elnenia.bianjibao.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用记录 / 收藏记录：点一条记录给它起名（即收藏），BoolHolder(true) 重新加载列表
 */
public class UseRecordFragment extends BaseTitleFragment implements AdapterView.OnItemClickListener {

    private boolean collect;
    private List<RecordApi.UseRecord> records = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    public static UseRecordFragment newInstance(boolean collect) {
        Bundle args = new Bundle();
        args.putBoolean("collect", collect);
        UseRecordFragment fragment = new UseRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        collect = arguments.getBoolean("collect");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_use_record;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(collect ? R.string.title_collect_record : R.string.title_use_record);
        emptyView = view.findViewById(R.id.tv_use_record_empty);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = (ListView) view.findViewById(R.id.lv_use_record);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoolHolder event) {
        if (event.value) {
            loadRecords();
        }
    }

    private void loadRecords() {
        RecordApi.getUseRecords(collect, new DialogCallback(getActivity()) {
            @Override
            public void onSucc(Object o) {
                showRecords(((BaseResponse<List<RecordApi.UseRecord>>) o).data);
            }
        }, this);
    }

    private void showRecords(List<RecordApi.UseRecord> data) {
        records = data;
        adapter.clear();
        for (RecordApi.UseRecord record : data) {
            StringBuilder text = new StringBuilder(TextUtils.isEmpty(record.name) ? getString(R.string.record_unnamed) : record.name)
                    .append("  ").append(DateUtil.formatTimestamp(record.time));
            for (SettingBean value : record.values) {
                text.append('\n').append(getString(R.string.modify_hardinfo_item, value.settingName, value.vaule));
            }
            adapter.add(text.toString());
        }
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditUseRecordDialog.newInstance(records.get(position).id, collect).show(getFragmentManager(), "edit_use_record");
    }
}
