package com.elnenia.bianjibao.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.module.update.UpdateActivity;

public class UpdateUtils {

    /**
     * Opens the update screen for the version, unless it is already showing. From a context that is
     * not an activity (the application) it opens as a new task, over whatever is in front.
     */
    public static void openUpdateActivity(Context context, VersionBean version) {
        if (!UpdateActivity.updating) {
            UpdateActivity.updating = true;
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("extra_version", version);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
