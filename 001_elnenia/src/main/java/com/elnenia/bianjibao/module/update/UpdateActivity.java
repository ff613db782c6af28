/*
 * Shows a dialog-like screen for a new app version and runs the download it offers. onCreate reads
 * a VersionBean from the intent and fills the title, size and log views from it. A tap on the
 * update button binds DownloadService, and serviceConnection passes the binder to startDownload.
 * DownloadListener callbacks then drive the progress bar and close the screen on completion or
 * error. The back key is ignored, and the close control is hidden for constraint versions.
 */
package com.elnenia.bianjibao.module.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.service.DownloadService;
import com.elnenia.bianjibao.widget.NumberProgressBar;
import com.elnenia.bianjibao.widget.StateButton;

public class UpdateActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances. onDestroy resets it to false.
     */
    public static boolean updating = false;

    @Bind(R.id.progress_bar)
    NumberProgressBar mNumberProgressBar;
    @Bind(R.id.btn_update)
    StateButton mBtnUpdate;
    @Bind(R.id.tv_title)
    TextView mTextTitle;
    @Bind(R.id.tv_target_size)
    TextView mTextTargetSize;
    @Bind(R.id.tv_update_info)
    TextView mTextUpdateInfo;
    @Bind(R.id.ll_close)
    LinearLayout mLayoutClose;

    private VersionBean version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // Missing or non-VersionBean data yields null here and the screen finishes before any view
        // is filled, so the later methods can rely on version being set.
        version = (VersionBean) getIntent().getSerializableExtra("extra_version");
        if (version == null) {
            finish();
            return;
        }
        showUpdateInfo();
    }

    private void showUpdateInfo() {
        // With the close control gone and back presses ignored, a constraint update leaves the
        // user only the update button.
        if (version.isConstraint()) {
            mLayoutClose.setVisibility(View.GONE);
        }

        String versionName = version.getVersionName();
        // Falls back to the bare prompt when the version name is null or empty.
        if (!TextUtils.isEmpty(versionName)) {
            mTextTitle.setText("发现新版本" + versionName);
        } else {
            mTextTitle.setText("发现新版本");
        }

        String updateInfo = version.updateLog;
        String totalSize = version.getTargetSize();
        // The log and size replace the layout defaults only when non-empty. The size view is made
        // visible only when a size exists.
        if (!TextUtils.isEmpty(updateInfo)) {
            mTextUpdateInfo.setText(updateInfo);
        }
        if (!TextUtils.isEmpty(totalSize)) {
            mTextTargetSize.setText("新版本大小: " + totalSize);
            mTextTargetSize.setVisibility(View.VISIBLE);
        }
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden right after binding, so a second tap cannot start another
                // bind or download.
                bindDownloadService();
                mBtnUpdate.setVisibility(View.GONE);
            }
        });
        mLayoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the connect callback does work: it casts the binder to DownloadBinder and starts the
     * download at once. A disconnect is ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName componentName,
                                       IBinder iBinder) {
            startDownload((DownloadService.DownloadBinder) iBinder);
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }

    };

    private void startDownload(DownloadService.DownloadBinder downloadBinder) {
        if (version != null) {
            downloadBinder.download(version, new DownloadService.DownloadListener() {
                @Override
                public void onStart() {
                    // Each callback checks isFinishing, so events arriving after finish has begun
                    // do not touch the views.
                    if (!isFinishing()) {
                        mNumberProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onProgress(float progress) {
                    if (!isFinishing()) {
                        // The float is truncated, so 42.7 shows as 42.
                        mNumberProgressBar.setProgress((int) progress);
                    }
                }

                @Override
                public void onMax(float max) {
                    if (!isFinishing()) {
                        mNumberProgressBar.setMax((int) max);
                    }
                }

                @Override
                public void onComplete() {
                    if (!isFinishing()) {
                        // Completion and error both just close the screen; no error text is shown.
                        finish();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // ban
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields before the static flag is cleared.
        ButterKnife.unbind(this);
        updating = false;
        super.onDestroy();
    }

    private void bindDownloadService() {
        // Binds with the application context rather than the activity itself.
        DownloadService.bind(getApplicationContext(), serviceConnection);
    }
}
