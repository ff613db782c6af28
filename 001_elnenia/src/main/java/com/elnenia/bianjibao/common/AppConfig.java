package com.elnenia.bianjibao.common;

/**
 * Settings: the backend's address (ends with "/"; system property bianjibao.server, by default the
 * backend stand-in on this machine) and the WeChat app id (system property bianjibao.wechat, by
 * default the one the backend stand-in's orders carry).
 */
public class AppConfig {
    public static String serverUrl = System.getProperty("bianjibao.server", "http://127.0.0.1:8080/");
    public static String wechatAppId = System.getProperty("bianjibao.wechat", "wx0123456789abcdef");
}
