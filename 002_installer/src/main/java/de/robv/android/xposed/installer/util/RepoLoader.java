package de.robv.android.xposed.installer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.bianjibao.service.DownloadService;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The module repository, as the backend lists it, and the updates of the installed modules.
 */
public class RepoLoader {
    private static final String TAG = "RepoLoader";
    private static RepoLoader sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private List<Module> mModules;

    static class Module {
        String packageName;
        int versionCode;
        String apkUrl;
    }

    static class Repository {
        List<Module> data;
    }

    public static synchronized RepoLoader getInstance() {
        if (sInstance == null) {
            sInstance = new RepoLoader();
        }
        return sInstance;
    }

    /** Reloads the repository and returns when it is done; the request runs off the calling (main) thread. */
    public void triggerReload(boolean force) {
        if (!force && mModules != null) {
            return;
        }
        Thread thread = new Thread(this::reload);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void reload() {
        try (Response response = get(HttpUrl.get(AppConfig.serverUrl + "repo/modules"))) {
            mModules = new Gson().fromJson(response.body().charStream(), Repository.class).data;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "repository not loaded", e);
        }
    }

    private Response get(HttpUrl url) throws IOException {
        Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        return response;
    }

    /** The repository's modules that are installed in an older version. */
    private List<Module> getUpdates() {
        List<Module> updates = new ArrayList<>();
        PackageManager pm = AppContext.getContext().getPackageManager();
        for (Module module : mModules != null ? mModules : new ArrayList<Module>()) {
            try {
                if (pm.getPackageInfo(module.packageName, 0).versionCode < module.versionCode) {
                    updates.add(module);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed: nothing to update
            }
        }
        return updates;
    }

    public boolean hasModuleUpdates() {
        return !getUpdates().isEmpty();
    }

    /** Downloads each update in the background and hands it to the package installer. */
    public void updateAllModules() {
        final List<Module> updates = getUpdates();
        final Context context = AppContext.getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (Module module : updates) {
                File apk = new File(context.getExternalFilesDir(null), module.packageName + ".apk");
                try (Response response = get(HttpUrl.get(AppConfig.serverUrl).resolve(module.apkUrl));
                     BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    sink.writeAll(response.body().source());
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "update not downloaded: " + module.packageName, e);
                    continue;
                }
                main.post(() -> DownloadService.install(context, apk));
            }
        }).start();
    }
}
