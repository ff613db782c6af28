/*
 * Stand-in for the proxy library's tunnel engine and Android's VpnService, which can't run here. It makes a real
 * TCP connection to the line's host ("host:port") and reports each state and local event; it carries no traffic
 * and does not log in (the real engine authenticates with the user name and password).
 */
package tunnel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TunnelEngine {
    public static final String CONNECTING = "CONNECTING", CONNECTED = "CONNECTED", DISCONNECTED = "DISCONNECTED",
            FAILED = "FAILED";

    public interface Callback {
        void onState(String state, String message);

        void onLocal(String event);
    }

    private final Callback callback;
    private Socket socket;

    public TunnelEngine(Callback callback) {
        this.callback = callback;
    }

    public synchronized void start(String host, String user, String password) {
        stop();
        Socket s = new Socket();
        socket = s;
        callback.onState(CONNECTING, host);
        new Thread(() -> {
            int i = host.lastIndexOf(':');
            try {
                s.connect(new InetSocketAddress(i < 0 ? host : host.substring(0, i),
                        i < 0 ? 443 : Integer.parseInt(host.substring(i + 1))), 10000);
                synchronized (this) {
                    if (socket == s) {
                        callback.onState(CONNECTED, host);
                        callback.onLocal("local " + s.getLocalSocketAddress());
                    }
                }
            } catch (IOException | RuntimeException e) {
                synchronized (this) {
                    if (socket == s) {
                        socket = null;
                        callback.onState(FAILED, String.valueOf(e.getMessage()));
                    }
                }
            }
        }, "tunnel").start();
    }

    public synchronized void stop() {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        callback.onState(DISCONNECTED, "");
    }
}
