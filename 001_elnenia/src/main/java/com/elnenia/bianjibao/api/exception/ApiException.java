package com.elnenia.bianjibao.api.exception;

/**
 * 服务器返回 code != 0 时的异常；errorData 为 data 的 JSON 文本
 */
public class ApiException extends Exception {
    private final int code;
    private final String errorData;

    public ApiException(int code, String message, String errorData) {
        super(message);
        this.code = code;
        this.errorData = errorData;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorData() {
        return errorData;
    }
}
