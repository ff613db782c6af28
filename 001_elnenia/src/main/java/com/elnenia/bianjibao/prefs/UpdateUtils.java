package com.elnenia.bianjibao.prefs;

import android.app.Activity;
import android.content.Intent;

import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.module.update.UpdateActivity;

public class UpdateUtils {

    /** Opens the update screen for the version, unless it is already showing. */
    public static void openUpdateActivity(Activity activity, VersionBean version) {
        if (!UpdateActivity.updating) {
            UpdateActivity.updating = true;
            Intent intent = new Intent(activity, UpdateActivity.class);
            intent.putExtra("extra_version", version);
            activity.startActivity(intent);
        }
    }
}
