package com.elnenia.bianjibao;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.elnenia.bianjibao.common.AppConfig;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per JVM on a free port and points AppConfig.serverUrl at it. */
public class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        AppConfig.serverUrl = server.url();
        // FileProvider caches its roots statically, and each test's sandbox has other folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return server;
    }

    /** Runs the main looper (where OkGo's callbacks arrive) until cond holds; fails after 30 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
