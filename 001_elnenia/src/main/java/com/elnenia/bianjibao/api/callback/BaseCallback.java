package com.elnenia.bianjibao.api.callback;

import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.exception.ApiException;
import com.elnenia.bianjibao.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

/**
 * 解析服务器返回的 BaseResponse；code != 0 时以 ApiException 交给 onFail
 */
public abstract class BaseCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private Type dataType = Void.class;

    public void setDataType(Type dataType) {
        this.dataType = dataType;
    }

    public abstract void onSucc(T t);

    public void onFail(Response response) {
        Throwable e = response.getException();
        ToastUtil.show(e instanceof ApiException ? ((ApiException) e).getErrorMessage() : e.getMessage());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JsonObject json = GSON.fromJson(response.body().string(), JsonObject.class);
        int code = json.get("code").getAsInt();
        if (code != 0) {
            // data of an error is not of the success type: it goes on as JSON text
            throw new ApiException(code, json.get("msg").getAsString(), json.has("data") ? json.get("data").toString() : null);
        }
        return GSON.fromJson(json, TypeToken.getParameterized(BaseResponse.class, dataType).getType());
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSucc(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        onFail(response);
    }
}
