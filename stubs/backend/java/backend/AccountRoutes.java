/*
 * Part of the backend stand-in (see BackendServer): accounts, login sessions, picture codes (util/verify) and the
 * SMS/mail codes (the server's log stands in for SMS and mail), password reset.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class AccountRoutes {
    static final SecureRandom RANDOM = new SecureRandom();
    // segments a..g of each digit 0-9 (7-segment picture of the code)
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    static void register(BackendServer s) {
        final Store st = s.store;
        s.route("account/register", req -> {
            String name = req.need("name"), password = req.need("password");
            synchronized (st) {
                if (st.account(name) != null) throw new ApiError(1101, "用户名已存在");
                Store.Account a = new Store.Account();
                a.name = name;
                a.password = password;
                st.accounts.add(a);
            }
            return accountInfo(name, null);
        });
        s.route("account/login", req -> login(st, req));
        s.route("account/kick", req -> {
            if (st.sessions.remove(req.need("target")) == null) throw new ApiError(1061, "会话不存在");
            return null;
        });
        s.raw("util/verify", "image/png", req -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            st.captchas.put(req.client(), code);
            st.lastCaptcha = code;
            return picture(code);
        });
        s.route("account/phoneCode", req -> sendCode(s, req, "phone"));
        s.route("account/emailCode", req -> sendCode(s, req, "email"));
        s.route("account/resetByPhone", req -> reset(st, req, "phone"));
        s.route("account/resetByEmail", req -> reset(st, req, "email"));
    }

    private static Object login(Store st, Request req) throws ApiError {
        String client = req.client();
        int fails = st.loginFails.getOrDefault(client, 0);
        if (fails >= st.data.get("loginTriesBeforeCode").getAsInt()) {
            if (isEmpty(req.param("picCode"))) throw new ApiError(1333, "请输入图片验证码");
            checkPicture(st, req);
        }
        Store.Account a = st.account(req.need("account"));
        if (a == null || !a.password.equals(req.need("password"))) {
            st.loginFails.put(client, fails + 1);
            throw new ApiError(1222, "用户名或密码错误");
        }
        st.loginFails.remove(client);
        synchronized (st) {
            List<Map<String, String>> others = new ArrayList<>();
            for (Store.Session x : st.sessions.values()) {
                if (x.account == a && x.client.equals(client)) {
                    st.sessions.remove(x.id);
                } else if (x.account == a) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("sessionId", x.id);
                    row.put("device", x.device);
                    row.put("ip", x.ip);
                    row.put("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(x.loginTime)));
                    others.add(row);
                }
            }
            if (others.size() >= st.data.get("maxClients").getAsInt()) {
                throw new ApiError(1060, "登录设备已达上限，请先下线其他设备", others);
            }
            Store.Session x = new Store.Session();
            x.id = UUID.randomUUID().toString();
            x.client = client;
            x.account = a;
            x.device = req.header("User-Agent");
            x.ip = req.ip();
            x.loginTime = System.currentTimeMillis();
            st.sessions.put(x.id, x);
            return accountInfo(a.name, x.id);
        }
    }

    private static Object sendCode(BackendServer s, Request req, String kind) throws ApiError {
        String to = req.need(kind), type = req.need("type");
        checkPicture(s.store, req);
        Store.Account owner = s.store.account(to);
        if ("rst_pass".equals(type)) {
            if (owner == null) throw new ApiError(1106, "phone".equals(kind) ? "该手机号未绑定账号" : "该邮箱未绑定账号");
        } else {
            Store.Account me = req.account();
            if (owner != null && owner != me) throw new ApiError(1107, "phone".equals(kind) ? "该手机号已被绑定" : "该邮箱已被绑定");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.store.codes.put(type + ":" + to, code);
        s.log(("phone".equals(kind) ? "SMS to " : "mail to ") + to + ": 验证码 " + code);
        return null;
    }

    private static Object reset(Store st, Request req, String kind) throws ApiError {
        String to = req.need(kind), password = req.need("password");
        checkCode(st, "rst_pass", to, req.need("code"));
        Store.Account a = st.account(to);
        if (a == null) throw new ApiError(1106, "账号不存在");
        a.password = password;
        return null;
    }

    /** The client's picture code, used once: ApiError 1105 when it is missing or wrong. */
    static void checkPicture(Store st, Request req) throws ApiError {
        String want = st.captchas.remove(req.client()), got = req.param("picCode");
        if (want == null || got == null || !want.equalsIgnoreCase(got.trim())) throw new ApiError(1105, "图片验证码错误");
    }

    /** An SMS/mail code, used once: ApiError 1108 when it is wrong. */
    static void checkCode(Store st, String type, String to, String code) throws ApiError {
        if (!code.equals(st.codes.get(type + ":" + to))) throw new ApiError(1108, "验证码错误");
        st.codes.remove(type + ":" + to);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> accountInfo(String name, String sessionId) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("accountName", name);
        m.put("sessionId", sessionId);
        return m;
    }

    /** The code drawn as 7-segment digits on a PNG. */
    private static byte[] picture(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x1F3A60));
        for (int i = 0; i < code.length(); i++) {
            int m = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 27, y = 6, w = 16, h = 15, t = 3;
            if ((m & 1) != 0) g.fillRect(x, y, w, t);
            if ((m & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((m & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((m & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((m & 32) != 0) g.fillRect(x, y, t, h);
            if ((m & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
