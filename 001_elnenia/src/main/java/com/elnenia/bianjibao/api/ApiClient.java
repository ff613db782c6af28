package com.elnenia.bianjibao.api;

import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

/**
 * Posts one call to the backend (AppConfig.serverUrl + path) with the session id of UserPrefs; the callback
 * parses the answer's data as dataType.
 */
public class ApiClient {

    public static void post(String path, Type dataType, BaseCallback callback, Object tag, String... params) {
        callback.setDataType(dataType);
        PostRequest request = OkGo.post(AppConfig.serverUrl + path)
                .headers("sessionId", UserPrefs.getInstance().getSessionId())
                .tag(tag);
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        request.execute(callback);
    }
}
