package com.elnenia.bianjibao.api;

/**
 * 接口返回的统一结构 {"code":0,"msg":"ok","data":...}
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
