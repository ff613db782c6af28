/* Part of the backend stand-in (see BackendServer): the in-memory data, loaded from stubs/backend/data.json. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    public static class Account {
        public String name, password, phone, email;
    }

    public static class Session {
        public String id, client, device, ip;
        public Account account;
        public long loginTime;
    }

    /** An order of a package (type 1 time, 2 IP time); billing answers unpaid, only a test sets paid. */
    public static class Order {
        public String orderNo, packageName;
        public Account account;
        public int type, num, payType;
        public long money, hours, time; // hours of one unit, -1 = forever; time in ms
        public volatile boolean paid;
    }

    public final JsonObject data;
    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** picture code per client; SMS/mail code per "type:phone or email"; failed logins per client. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>(), codes = new ConcurrentHashMap<>();
    public final Map<String, Integer> loginFails = new ConcurrentHashMap<>();
    public volatile String lastCaptcha;

    private Store(JsonObject data) {
        this.data = data;
        List<Account> seed = data("accounts", new TypeToken<List<Account>>() {
        }.getType());
        if (seed != null) accounts.addAll(seed);
    }

    static Store load() {
        Path p = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        try (Reader r = Files.exists(p) ? Files.newBufferedReader(p, StandardCharsets.UTF_8)
                : new InputStreamReader(Store.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            return new Store(BackendServer.GSON.fromJson(r, JsonObject.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A section of data.json as the given type (a fresh copy each call). */
    public <T> T data(String key, Type type) {
        JsonElement e = data.get(key);
        return e == null ? null : BackendServer.GSON.fromJson(e, type);
    }

    public Account account(String nameOrPhoneOrEmail) {
        for (Account a : accounts) {
            if (nameOrPhoneOrEmail.equals(a.name) || nameOrPhoneOrEmail.equals(a.phone)
                    || nameOrPhoneOrEmail.equals(a.email)) return a;
        }
        return null;
    }
}
