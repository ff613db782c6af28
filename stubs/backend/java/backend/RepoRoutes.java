/*
 * Part of the backend stand-in (see BackendServer): the installer's module repository (data.json "modules") and
 * each module's apk. The module apks can't be had: an apk here is a plain zip naming the module and its version.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RepoRoutes {
    static class Module {
        String packageName, versionName, apkUrl;
        int versionCode;
    }

    static void register(BackendServer s) {
        s.route("repo/modules", req -> modules(s));
        s.raw("repo/apk", "application/vnd.android.package-archive", req -> {
            for (Module m : modules(s)) {
                if (m.packageName.equals(req.need("package"))) return apk(m);
            }
            throw new ApiError(404, "no such module");
        });
    }

    private static List<Module> modules(BackendServer s) {
        List<Module> list = s.store.data("modules", new TypeToken<List<Module>>() { }.getType());
        for (Module m : list) m.apkUrl = "repo/apk?package=" + m.packageName;
        return list;
    }

    private static byte[] apk(Module m) {
        return BackendServer.zip("module.prop", "package=" + m.packageName + "\nversionCode=" + m.versionCode
                + "\nversionName=" + m.versionName + "\n");
    }
}
