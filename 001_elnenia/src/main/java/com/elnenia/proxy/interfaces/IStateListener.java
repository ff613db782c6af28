package com.elnenia.proxy.interfaces;

/** Hears the proxy's state on the main thread: CONNECTING, CONNECTED, DISCONNECTED or FAILED. */
public interface IStateListener {
    void onStateChanged(String state, String message);
}
