package com.elnenia.proxy.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.proxy.ZMProxy;
import com.elnenia.proxy.interfaces.ILineCallback;
import com.elnenia.proxy.interfaces.ILocalListener;
import com.elnenia.proxy.interfaces.IStateListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tunnel.TunnelEngine;

/** The proxy API: lines from the line API (signed with the app secret), the tunnel through TunnelEngine. */
public class MProxyMgr extends ZMProxy implements TunnelEngine.Callback {
    private String mAppKey, mAppSecret, mBaseUrl;
    private final OkHttpClient mClient = new OkHttpClient();
    private final TunnelEngine mEngine = new TunnelEngine(this);
    private final List<IStateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private volatile ILocalListener mLocalListener;

    @Override
    public void init(Context context, String appKey, String appSecret) {
        init(context, appKey, appSecret, AppConfig.serverUrl);
    }

    @Override
    public void init(Context context, String appKey, String appSecret, String baseUrl) {
        mAppContext = context.getApplicationContext();
        mAppKey = appKey;
        mAppSecret = appSecret;
        mBaseUrl = baseUrl;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    @Override
    public String getAppSecret() {
        return mAppSecret;
    }

    @Override
    public String getBaseURL() {
        return mBaseUrl;
    }

    @Override
    public String getAccountAPI() {
        return mBaseUrl + "proxy/account";
    }

    @Override
    public String getLineAPI() {
        return mBaseUrl + "proxy/line";
    }

    /** MD5 (hex) of "k1=v1&k2=v2&...&secret=SECRET", keys sorted. */
    @Override
    public String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("secret=").append(mAppSecret);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void getLineList(final ILineCallback listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("appKey", mAppKey);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        FormBody.Builder body = new FormBody.Builder().add("sign", getSign(params));
        for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
        mClient.newCall(new Request.Builder().url(getLineAPI()).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> listener.onFail(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    if (o.optInt("code", -1) == 0) {
                        post(() -> listener.onSuccess(o.optJSONArray("data")));
                    } else {
                        post(() -> listener.onFail(o.optString("msg")));
                    }
                } catch (JSONException e) {
                    post(() -> listener.onFail(e.getMessage()));
                }
            }
        });
    }

    @Override
    public void startProxy(String host, String userName, String password) {
        mEngine.start(host, userName, password);
    }

    @Override
    public void stopProxy() {
        mEngine.stop();
    }

    @Override
    public void setLocalListener(ILocalListener listener) {
        mLocalListener = listener;
    }

    @Override
    public void addStateListener(IStateListener listener) {
        mStateListeners.add(listener);
    }

    @Override
    public void removeStateListener(IStateListener listener) {
        mStateListeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        mClient.dispatcher().cancelAll();
        stopProxy();
        mStateListeners.clear();
        mLocalListener = null;
    }

    @Override
    public void onState(String state, String message) {
        post(() -> {
            for (IStateListener l : mStateListeners) l.onStateChanged(state, message);
        });
    }

    @Override
    public void onLocal(String event) {
        post(() -> {
            ILocalListener l = mLocalListener;
            if (l != null) l.onLocalEvent(event);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
