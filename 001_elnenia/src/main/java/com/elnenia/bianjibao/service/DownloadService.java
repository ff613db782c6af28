/*
 * Downloads a new version's apk from the backend (VersionBean's address, relative to
 * AppConfig.serverUrl) and offers it to the package installer. UpdateActivity binds it through
 * bind(); the DownloadListener calls arrive on the main thread: onStart, onMax (bytes in all),
 * onProgress (bytes so far), then onComplete or onError.
 */
package com.elnenia.bianjibao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.elnenia.bianjibao.common.AppConfig;
import com.elnenia.bianjibao.model.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadService extends Service {

    public interface DownloadListener {
        void onStart();

        void onProgress(float progress);

        void onMax(float max);

        void onComplete();

        void onError(String errorMessage);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public void download(final VersionBean version, final DownloadListener listener) {
            listener.onStart();
            new Thread() {
                @Override
                public void run() {
                    try {
                        final File apk = fetch(AppConfig.serverUrl + version.getDownloadUrl(), listener);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                install(DownloadService.this, apk);
                                listener.onComplete();
                            }
                        });
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("下载失败: " + e.getMessage());
                            }
                        });
                    }
                }
            }.start();
        }
    }

    private File fetch(String url, final DownloadListener listener) throws IOException {
        File apk = new File(getExternalFilesDir(null), "update.apk");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            post(listener, true, body.contentLength());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    post(listener, false, done);
                }
            }
        }
        return apk;
    }

    private void post(final DownloadListener listener, final boolean max, final float value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (max) {
                    listener.onMax(value);
                } else {
                    listener.onProgress(value);
                }
            }
        });
    }

    /** Offers the apk to the package installer. */
    public static void install(Context context, File apk) {
        // From Android 7 on a file:// address may not leave the app, so the installer gets a content:// one.
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
