package com.elnenia.bianjibao.api.account;

import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.model.WebInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 帮助页面列表
 */
public class HelpApi {

    public static void getAllHelp(BaseCallback callback, Object tag) {
        ApiClient.post("help/all", new TypeToken<List<WebInfo>>() {
        }.getType(), callback, tag);
    }
}
