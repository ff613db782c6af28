/* Part of the backend stand-in (see BackendServer): the proxy library's line list, asked for with the app key
 * and signed with the app's secret (data.json "proxy": apps = appKey -> secret, lines). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class LineRoutes {
    static void register(BackendServer s) {
        s.route("proxy/line", req -> {
            JsonObject proxy = s.store.data.getAsJsonObject("proxy");
            String key = req.need("appKey"), time = req.need("timestamp");
            JsonElement secret = proxy.getAsJsonObject("apps").get(key);
            if (secret == null) throw new ApiError(3001, "未知的 appKey");
            if (!sign("appKey=" + key + "&timestamp=" + time + "&secret=" + secret.getAsString()).equals(req.param("sign"))) {
                throw new ApiError(3002, "签名错误");
            }
            return proxy.get("lines");
        });
    }

    /** MD5 of the text, 32 lower-case hex digits (PayRoutes signs with it too). */
    static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
