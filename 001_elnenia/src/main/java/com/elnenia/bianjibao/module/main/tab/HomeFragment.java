package com.elnenia.bianjibao.module.main.tab;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.model.Coordinate;
import com.elnenia.bianjibao.model.SettingBean;
import com.elnenia.bianjibao.module.main.adapter.SettingAdapter;
import com.elnenia.bianjibao.prefs.SettingPrefs;
import com.elnenia.bianjibao.util.DateUtil;
import com.elnenia.bianjibao.util.DeviceInfo;
import com.elnenia.bianjibao.util.ToastUtil;
import com.elnenia.bianjibao.widget.ModifyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：一键修改。ModifyView 的圆圈给参数设置里选中的值换上新的随机值，存入 SpoofStore，列表显示当前的值。
 */
public class HomeFragment extends BaseLoadingFragment implements ModifyView.OnModifyListener {

    /** SpoofStore keys of the values one-click modify sets, in the order of R.array.home_params. */
    public static final String[] KEYS = {"k_mac", "k_bssid", "k_bluetooth", "k_serial", "k_network", "k_location"};
    private static final String[] NETWORKS = {"wifi", "4g", "3g", "2g"};

    private ModifyView modifyView;
    private SettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        modifyView = (ModifyView) view.findViewById(R.id.modify_view);
        modifyView.setOnModifyListener(this);
        RecyclerView list = view.findViewById(R.id.rv_home_values);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SettingAdapter(currentValues());
        list.setAdapter(adapter);
    }

    /** Whether one-click modify changes the value of key (ParamSettingFragment; all are chosen at first). */
    public static boolean isChosen(String key) {
        return !"0".equals(SpoofStore.getValue("param_" + key));
    }

    /** Each parameter's value now: the one last set, else the device's own. */
    private List<SettingBean> currentValues() {
        String[] names = getResources().getStringArray(R.array.home_params);
        List<SettingBean> values = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            String value = SpoofStore.getValue(KEYS[i]);
            values.add(new SettingBean(1, names[i], value != null ? value : deviceValue(i)));
        }
        return values;
    }

    private String deviceValue(int index) {
        WifiInfo wifi = ((WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        switch (index) {
            case 0:
                return DeviceInfo.getMacOrPlaceholder(wifi);
            case 1:
                return DeviceInfo.getBssidOrPlaceholder(wifi);
            case 2:
                return DeviceInfo.getBluetoothAddress();
            case 3:
                return DeviceInfo.getSerialNumber();
            case 4:
                return DeviceInfo.getNetworkType();
            default:
                return "";
        }
    }

    @Override
    public void onModify() {
        modifyView.startAnimation();
        for (int i = 0; i < KEYS.length; i++) {
            String value = isChosen(KEYS[i]) ? newValue(i) : null;
            if (value != null) {
                SpoofStore.putValue(KEYS[i], value);
            }
        }
        List<SettingBean> values = currentValues();
        adapter.setNewData(values);
        if (SettingPrefs.getInstance().isAutoRecord()) {
            RecordApi.saveUseRecord(values, new BaseCallback() {
                @Override
                public void onSucc(Object o) {
                }
            }, this);
        }
        ToastUtil.show(getString(DateUtil.isRebootDue() ? R.string.home_reboot_due : R.string.home_modify_done));
    }

    /** A new random value of KEYS[index]; null for the location while no map point is picked. */
    private String newValue(int index) {
        switch (index) {
            case 2:
                return randomHex(":").toUpperCase();
            case 3:
                return randomHex("").toUpperCase();
            case 4:
                return NETWORKS[DateUtil.randomUpTo(NETWORKS.length - 1)];
            case 5:
                String lat = SpoofStore.getValue("latitude_map");
                String lng = SpoofStore.getValue("longitude_map");
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    return null;
                }
                String range = SpoofStore.getValue("k_offset_range");
                Coordinate point = DateUtil.randomNearby(Double.parseDouble(lat), Double.parseDouble(lng),
                        TextUtils.isEmpty(range) ? 0 : Double.parseDouble(range));
                return point.lat + "," + point.lng;
            default:
                return randomHex(":");
        }
    }

    /** Six random bytes in hex, e.g. "0a:1b:2c:3d:4e:5f". */
    private static String randomHex(String separator) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            hex.append(i > 0 ? separator : "").append(String.format("%02x", DateUtil.randomUpTo(255)));
        }
        return hex.toString();
    }
}
