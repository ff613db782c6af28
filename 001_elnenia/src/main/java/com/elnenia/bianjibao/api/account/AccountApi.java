package com.elnenia.bianjibao.api.account;

import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.model.AccountInfo;

/**
 * 账号：登录、注册、踢出会话、验证码、找回密码
 */
public class AccountApi {

    public static void login(String account, String password, String picCode, BaseCallback callback, Object tag) {
        ApiClient.post("account/login", AccountInfo.class, callback, tag,
                "account", account, "password", password, "picCode", picCode);
    }

    public static void register(String name, String password, BaseCallback callback, Object tag) {
        ApiClient.post("account/register", AccountInfo.class, callback, tag, "name", name, "password", password);
    }

    public static void clearSession(String sessionId, BaseCallback callback, Object tag) {
        ApiClient.post("account/kick", Void.class, callback, tag, "target", sessionId);
    }

    public static void sendEmailCode(String email, String picCode, BaseCallback callback, Object tag) {
        sendEmailCode(email, "bind_email", picCode, callback, tag);
    }

    public static void sendEmailCode(String email, String type, String picCode, BaseCallback callback, Object tag) {
        ApiClient.post("account/emailCode", Void.class, callback, tag, "email", email, "type", type, "picCode", picCode);
    }

    public static void sendPhoneCode(String phone, String type, String picCode, BaseCallback callback, Object tag) {
        ApiClient.post("account/phoneCode", Void.class, callback, tag, "phone", phone, "type", type, "picCode", picCode);
    }

    public static void sendBindPhoneCode(String phone, String picCode, BaseCallback callback, Object tag) {
        sendPhoneCode(phone, "bind_phone", picCode, callback, tag);
    }

    public static void resetPasswordByEmail(String password, String email, String code, BaseCallback callback, Object tag) {
        ApiClient.post("account/resetByEmail", Void.class, callback, tag, "password", password, "email", email, "code", code);
    }

    public static void resetPasswordByPhone(String password, String phone, String code, BaseCallback callback, Object tag) {
        ApiClient.post("account/resetByPhone", Void.class, callback, tag, "password", password, "phone", phone, "code", code);
    }
}
