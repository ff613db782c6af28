/* Part of the backend stand-in (see BackendServer): one call's parameters (query or form), client and session. */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Request {
    public final BackendServer server;
    private final byte[] body;
    private final Map<String, String> params = new HashMap<>();
    private final String client;
    private final String sessionId;
    private final HttpExchange ex;

    Request(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            body = b.toByteArray();
        }
        parse(ex.getRequestURI().getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parse(body());
        }
        // A client (one app install) is told apart by a cookie the server hands out on its first call.
        String c = null, cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";\\s*")) {
                if (part.startsWith("cid=")) c = part.substring(4);
            }
        }
        if (c == null) {
            c = UUID.randomUUID().toString();
            ex.getResponseHeaders().add("Set-Cookie", "cid=" + c + "; Path=/");
        }
        client = c;
        String h = ex.getRequestHeaders().getFirst("sessionId");
        sessionId = h != null ? h : params.get("sessionId");
    }

    private void parse(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or ApiError 1001 when it is missing or empty. */
    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(1001, "缺少参数 " + name);
        return v;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String ip() {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String client() {
        return client;
    }

    public String sessionId() {
        return sessionId;
    }

    /** The logged-in account of the sessionId the app sends, or null. */
    public Store.Account session() {
        Store.Session s = sessionId == null ? null : server.store.sessions.get(sessionId);
        return s == null ? null : s.account;
    }

    /** The logged-in account, or ApiError 1002 (not logged in). */
    public Store.Account account() throws ApiError {
        Store.Account a = session();
        if (a == null) throw new ApiError(1002, "请先登录");
        return a;
    }
}
