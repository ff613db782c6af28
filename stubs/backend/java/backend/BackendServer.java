/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that does the
 * real work in memory (Store, loaded from stubs/backend/data.json). Answers {"code":0,"msg":"ok","data":...};
 * an ApiError gives {"code":code,"msg":msg,"data":data}. Each area registers its routes in backend.<Area>Routes.
 * Start: java -cp <classes>:gson.jar backend.BackendServer [port]  (or -Dbackend.port=PORT; data: -Dbackend.data=FILE)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface RawRoute {
        byte[] handle(Request req) throws ApiError;
    }

    public final Store store = Store.load();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> raws = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        // One line per area: backend.<Area>Routes.register(this)
        AccountRoutes.register(this);
        UserRoutes.register(this);
        PayRoutes.register(this);
        RecordRoutes.register(this);
        HelpRoutes.register(this);
        RepoRoutes.register(this);
        LineRoutes.register(this);
        UpdateRoutes.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** path relative to url(), e.g. "user/login". */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** A route that answers bytes of the given content type (captcha image, apk file). */
    public void raw(String path, String contentType, RawRoute r) {
        raws.put(path, r);
        types.put(path, contentType);
    }

    /** For tests: the newest picture code handed out (util/verify). */
    public String lastCaptcha() {
        return store.lastCaptcha;
    }

    /** For tests: the SMS/mail code sent to a phone or email for type rst_pass, bind_phone or bind_email. */
    public String sentCode(String type, String to) {
        return store.codes.get(type + ":" + to);
    }

    /** Server log; stands in for SMS and mail. */
    public void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Request req = new Request(this, ex);
            if (raws.containsKey(path)) {
                out = raws.get(path).handle(req);
                type = types.get(path);
            } else if (routes.containsKey(path)) {
                out = json(0, "ok", routes.get(path).handle(req));
            } else {
                status = 404;
                out = json(404, "no such path: " + path, null);
            }
        } catch (ApiError e) {
            // A file route's error is no file: a downloader must not save the JSON as one.
            status = raws.containsKey(path) ? 404 : 200;
            out = json(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            status = 500;
            out = json(500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] json(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** A plain zip with one text entry: what the stand-in serves where an apk can't be had. */
    static byte[] zip(String entry, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        System.out.println("backend at " + start(port).url());
    }
}
