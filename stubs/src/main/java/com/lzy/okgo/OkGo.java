/*
 * Stand-in for the OkGo HTTP client library (com.lzy.okgo, not served by any registry): only the members this
 * app calls, handing on to okhttp3. Callbacks arrive on the Android main thread; cookies are kept in memory.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        private final Map<String, Map<String, Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            Map<String, Cookie> m = store.get(url.host());
            if (m == null) store.put(url.host(), m = new HashMap<>());
            for (Cookie c : cookies) m.put(c.name(), c);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            Map<String, Cookie> m = store.get(url.host());
            return m == null ? new ArrayList<Cookie>() : new ArrayList<>(m.values());
        }
    }).build();

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }
}
