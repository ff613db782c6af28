package com.elnenia.bianjibao.common;

/** How a list loads: first load, pull to refresh, or the next page. */
public enum RefreshType {
    REFRESH_START,
    REFRESH_PULL,
    REFRESH_MORE
}
