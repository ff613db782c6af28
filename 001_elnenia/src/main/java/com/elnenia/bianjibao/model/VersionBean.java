package com.elnenia.bianjibao.model;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private int versionCode;
    private String versionName;
    /** A constraint update can't be skipped. */
    private boolean constraint;
    public String updateLog;
    private String targetSize;
    /** Where the apk is downloaded from, relative to AppConfig.serverUrl. */
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
