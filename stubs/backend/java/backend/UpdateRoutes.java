/*
 * Part of the backend stand-in (see BackendServer): the newest app version (data.json "version") and its apk.
 * The app's apk can't be had: the apk here is a plain zip naming the version; targetSize is its real size.
 */
package backend;

import com.google.gson.JsonObject;


class UpdateRoutes {
    static void register(BackendServer s) {
        s.route("app/version", req -> {
            JsonObject v = s.store.data("version", JsonObject.class);
            v.addProperty("targetSize", String.format("%.1fKB", apk(s).length / 1024f));
            v.addProperty("downloadUrl", "app/apk");
            return v;
        });
        s.raw("app/apk", "application/vnd.android.package-archive", req -> apk(s));
    }

    private static byte[] apk(BackendServer s) {
        JsonObject v = s.store.data.getAsJsonObject("version");
        return BackendServer.zip("version.prop", "versionCode=" + v.get("versionCode") + "\nversionName="
                + v.get("versionName").getAsString() + "\n");
    }
}
