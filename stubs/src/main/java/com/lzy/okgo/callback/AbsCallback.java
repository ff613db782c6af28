/*
 * Stand-in for OkGo's AbsCallback (see com.lzy.okgo.OkGo): convertResponse runs on okhttp's thread,
 * the other members on the main thread (onStart on the caller's).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public void onStart() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
