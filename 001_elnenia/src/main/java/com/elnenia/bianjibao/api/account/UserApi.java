package com.elnenia.bianjibao.api.account;

import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.model.AboutUsInfo;
import com.elnenia.bianjibao.model.BindPhoneInfo;
import com.elnenia.bianjibao.model.MyUserInfo;

/**
 * 用户：退出、个人信息、关于我们、修改密码、绑定邮箱/手机
 */
public class UserApi {

    public static void logout(BaseCallback callback, Object tag) {
        ApiClient.post("user/logout", Void.class, callback, tag);
    }

    public static void getMyInfo(BaseCallback callback, Object tag) {
        ApiClient.post("user/info", MyUserInfo.class, callback, tag);
    }

    public static void getAboutUs(BaseCallback callback, Object tag) {
        ApiClient.post("user/aboutUs", AboutUsInfo.class, callback, tag);
    }

    public static void changePassword(String oldPassword, String password, String picCode, BaseCallback callback, Object tag) {
        ApiClient.post("user/changePassword", Void.class, callback, tag,
                "oldPassword", oldPassword, "password", password, "picCode", picCode);
    }

    public static void bindEmail(String email, String code, BaseCallback callback, Object tag) {
        ApiClient.post("user/bindEmail", Void.class, callback, tag, "email", email, "code", code);
    }

    public static void bindPhone(String phone, String code, BaseCallback callback, Object tag) {
        ApiClient.post("user/bindPhone", BindPhoneInfo.class, callback, tag, "phone", phone, "code", code);
    }
}
