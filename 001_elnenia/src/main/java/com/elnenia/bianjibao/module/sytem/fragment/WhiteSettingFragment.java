package com.elnenia.bianjibao.module.sytem.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.base.BaseTitleFragment;
import com.elnenia.bianjibao.core.SpoofStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 白名单：已安装的应用中选出修改后的值对其生效的应用（包名以逗号分隔存入 SpoofStore）
 */
public class WhiteSettingFragment extends BaseTitleFragment implements AdapterView.OnItemClickListener {

    protected ListView listView;
    protected List<String> packages = new ArrayList<>();

    public static WhiteSettingFragment newInstance() {
        return new WhiteSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_check_list;
    }

    /** The SpoofStore key of the chosen package names. */
    protected String storeKey() {
        return "white_list";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_white_list);
        PackageManager pm = getActivity().getPackageManager();
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(getActivity().getPackageName())) {
                packages.add(app.packageName);
                labels.add(app.loadLabel(pm).toString());
            }
        }
        listView = (ListView) view.findViewById(R.id.lv_check_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, labels));
        List<String> chosen = chosenPackages();
        for (int i = 0; i < packages.size(); i++) {
            listView.setItemChecked(i, chosen.contains(packages.get(i)));
        }
        listView.setOnItemClickListener(this);
    }

    protected List<String> chosenPackages() {
        String value = SpoofStore.getValue(storeKey());
        return TextUtils.isEmpty(value) ? new ArrayList<String>() : Arrays.asList(value.split(","));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < packages.size(); i++) {
            if (checked.get(i)) {
                chosen.add(packages.get(i));
            }
        }
        SpoofStore.putValue(storeKey(), TextUtils.join(",", chosen));
    }
}
