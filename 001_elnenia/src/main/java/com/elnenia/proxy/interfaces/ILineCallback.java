package com.elnenia.proxy.interfaces;

import org.json.JSONArray;

/** Answer of ZMProxy.getLineList, on the main thread. */
public interface ILineCallback {
    /** lines: objects with id, name and host ("host:port", what startProxy takes). */
    void onSuccess(JSONArray lines);

    void onFail(String msg);
}
