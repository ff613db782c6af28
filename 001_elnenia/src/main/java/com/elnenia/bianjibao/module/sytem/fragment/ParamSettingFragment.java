package com.elnenia.bianjibao.module.sytem.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.module.main.tab.HomeFragment;

/**
 * 参数设置：一键修改改变哪些值（存入 SpoofStore 的 "param_" + key）
 */
public class ParamSettingFragment extends BaseTitleFragment implements AdapterView.OnItemClickListener {

    public static ParamSettingFragment newInstance() {
        return new ParamSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_check_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_param_setting);
        ListView listView = (ListView) view.findViewById(R.id.lv_check_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(R.array.home_params)));
        for (int i = 0; i < HomeFragment.KEYS.length; i++) {
            listView.setItemChecked(i, HomeFragment.isChosen(HomeFragment.KEYS[i]));
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean checked = ((ListView) parent).isItemChecked(position);
        SpoofStore.putValue("param_" + HomeFragment.KEYS[position], checked ? "1" : "0");
    }
}
