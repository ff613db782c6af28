package com.elnenia.proxy;

import com.elnenia.bianjibao.TestBackend;
import com.elnenia.proxy.interfaces.ILineCallback;
import com.elnenia.proxy.interfaces.IStateListener;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZMProxyTest {
    private final ZMProxy proxy = ZMProxy.getInstance();
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        proxy.onDestroy();
    }

    private void fetchLines(String secret) {
        heard.clear();
        proxy.init(RuntimeEnvironment.getApplication(), "demo-key", secret);
        proxy.getLineList(new ILineCallback() {
            @Override
            public void onSuccess(JSONArray lines) {
                heard.add(lines.optJSONObject(0).optString("host"));
            }

            @Override
            public void onFail(String msg) {
                heard.add("fail " + msg);
            }
        });
        TestBackend.await(() -> !heard.isEmpty());
    }

    @Test
    public void lineListComesSignedFromTheLineApi() {
        TestBackend.start();
        fetchLines("demo-secret");
        assertEquals("[127.0.0.1:8080]", heard.toString());
        fetchLines("wrong-secret");
        assertEquals("[fail 签名错误]", heard.toString());
    }

    private void start(int port) {
        proxy.addStateListener((state, msg) -> heard.add(state));
        proxy.setLocalListener(event -> heard.add("local"));
        proxy.startProxy("127.0.0.1:" + port, "user", "password");
    }

    @Test
    public void startAndStopReportStatesToAddedListenersOnly() throws Exception {
        List<String> removedHeard = new ArrayList<>();
        IStateListener removed = (state, msg) -> removedHeard.add(state);
        proxy.addStateListener(removed);
        proxy.removeStateListener(removed);
        try (ServerSocket line = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            start(line.getLocalPort());
            TestBackend.await(() -> heard.contains("local"));
            proxy.stopProxy();
            TestBackend.await(() -> heard.contains("DISCONNECTED"));
        }
        assertEquals("[CONNECTING, CONNECTED, local, DISCONNECTED]", heard.toString());
        assertTrue(removedHeard.isEmpty());
    }

    @Test
    public void refusedHostReportsFailure() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        start(closed.getLocalPort());
        TestBackend.await(() -> heard.contains("FAILED"));
        assertEquals("[CONNECTING, FAILED]", heard.toString());
    }

    @Test
    public void signDependsOnEveryParameterAndTheSecret() {
        proxy.init(RuntimeEnvironment.getApplication(), "k", "s1", "http://127.0.0.1/");
        Map<String, String> p = new HashMap<>();
        p.put("a", "1");
        p.put("b", "2");
        String sign = proxy.getSign(p);
        p.put("a", "x");
        assertNotEquals(sign, proxy.getSign(p));
        p.put("a", "1");
        p.put("b", "x");
        assertNotEquals(sign, proxy.getSign(p));
        p.put("b", "2");
        assertEquals(sign, proxy.getSign(p));
        proxy.init(RuntimeEnvironment.getApplication(), "k", "s2", "http://127.0.0.1/");
        assertNotEquals(sign, proxy.getSign(p));
    }

    @Test
    public void firstCallersAtOnceGetOneInstance() throws Exception {
        ReflectionHelpers.setStaticField(ZMProxy.class, "instance", null);
        ZMProxy[] got = new ZMProxy[2];
        Thread[] callers = new Thread[2];
        synchronized (ZMProxy.class) { // both see no instance yet and wait here
            for (int i = 0; i < 2; i++) {
                int n = i;
                callers[i] = new Thread(() -> got[n] = ZMProxy.getInstance());
                callers[i].start();
            }
            for (Thread t : callers) {
                while (t.getState() != Thread.State.BLOCKED) Thread.sleep(5);
            }
        }
        for (Thread t : callers) t.join();
        assertSame(got[0], got[1]);
    }
}
