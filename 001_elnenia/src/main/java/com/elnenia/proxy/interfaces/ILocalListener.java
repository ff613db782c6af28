package com.elnenia.proxy.interfaces;

/** Hears the local side of the tunnel (its local address once connected) on the main thread. */
public interface ILocalListener {
    void onLocalEvent(String event);
}
