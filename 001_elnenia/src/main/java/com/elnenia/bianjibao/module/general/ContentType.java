package com.elnenia.bianjibao.module.general;

public enum ContentType {
    REGISTER,//注册
    ACCOUNT_SETTING,//账号设置页
    MODIFY_SETTING,
    WHITE_LIST,
    RESET_PWD_PHONE,
    RESET_PWD_EMAIL,
    RECHARGE_RECORD,//充值记录
    USE_RECORD,//使用记录
    ABOUT_ME,
    PAY_PACKAGE,
    SYSTEM_SETTING,//系统设置
    BIND_PHONE,//绑定手机
    COLLECT_RECORD,
    CLEAR_DATA,//清除数据
    POSITION//位置信息设置
}
