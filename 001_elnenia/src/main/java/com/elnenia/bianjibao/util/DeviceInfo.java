/*
 * Reads device and network details as text for the rest of the app, giving a fixed Chinese
 * placeholder or "unknown" on most failures instead of throwing. Wi-Fi values come from a passed
 * WifiInfo, the network kind from NetworkUtils, the Bluetooth address from the default adapter,
 * and the serial number through reflection on android.os.Build. No state is kept between calls.
 */
package com.elnenia.bianjibao.util;

import android.bluetooth.BluetoothAdapter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description: 读取设备信息
 */
public class DeviceInfo {

    /**
     * A null or empty MAC address from WifiInfo gives the fixed failure text instead, so callers
     * never receive an empty string here; getBssidOrPlaceholder follows the same rule.
     */
    public static String getMacOrPlaceholder(WifiInfo wifiInfo){
        if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
           return wifiInfo.getMacAddress();
        } else {
            return "获取WIFI MAC地址失败";
        }
    }


    public static String getBssidOrPlaceholder(WifiInfo wifiInfo){
        if (!TextUtils.isEmpty(wifiInfo.getBSSID())) {
            return wifiInfo.getBSSID();
        } else {
            return "获取BSSID失败";
        }
    }
    /**
     * 获得网络连接类型
     */
    public static String getNetworkType() {
        String strNetworkType = "未知网络";

        getActiveNetworkInfo();

        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        // Each listed NetworkUtils type maps to a short label; any enum value without a case keeps
        // the 未知网络 default set above.
        switch(networkType){
            case NETWORK_2G:
                strNetworkType = "2g";
                break;
            case NETWORK_3G:
                strNetworkType = "3g";
                break;
            case NETWORK_4G:
                strNetworkType = "4g";
                break;
            case NETWORK_WIFI:
                strNetworkType = "wifi";
                break;
            case NETWORK_NO:
                strNetworkType = "无网络";
                break;
            case NETWORK_UNKNOWN:
                strNetworkType = "其它网络";
                break;
        }

        return strNetworkType;
    }

    public static String getBluetoothAddress(){
        String device_addr = "";
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter yields the 不支持蓝牙 text rather than an address.
        if (bluetoothAdapter == null) {
            device_addr = "不支持蓝牙";
        } else {
            // Only when the adapter reports enabled and enable() returns true does the method
            // wait, polling every 100 ms until the state reads STATE_ON, which blocks the calling
            // thread for that whole time.
            if(bluetoothAdapter.isEnabled()&&bluetoothAdapter.enable()){
                while (true){
                    if (bluetoothAdapter.getState()!= BluetoothAdapter.STATE_TURNING_ON){
                        if (bluetoothAdapter.getState()==BluetoothAdapter.STATE_ON)
                            break;
                    }
                    try {
                        Thread.sleep(100);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            device_addr = bluetoothAdapter.getAddress();
        }
        return device_addr;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager)Utils.getApp().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static String getSerialNumber() {
        // 拿到android.os.Build的class对象

        String serialNum="";

        try {
            // The serial is read as the system property ro.serialno by calling Build's
            // getString(String) through reflection, with access forced on when it is not
            // accessible.
            Class c = Class.forName("android.os.Build");

            Class[] clsArray = new Class[1];

            clsArray[0] = Class.forName("java.lang.String");

            Method getStringMethod = c.getDeclaredMethod("getString",
                    clsArray);

            boolean isAccess = getStringMethod.isAccessible();

            if (!isAccess) {
                getStringMethod.setAccessible(true);
            }

            Object objArray[] = new Object[1];
            objArray[0] = "ro.serialno";

            // For a static method Method.invoke ignores the receiver, so the Build instance only
            // fills that argument; the returned object is cast to String.
            Object retObj = getStringMethod.invoke(new Build(), objArray);

            serialNum = (String) retObj;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            serialNum="unknown";
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            serialNum="unknown";
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            serialNum="unknown";
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            serialNum="unknown";
        }
        return serialNum;
    }
}
