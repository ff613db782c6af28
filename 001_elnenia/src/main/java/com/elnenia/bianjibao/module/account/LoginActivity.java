/*
 * The start (launcher activity): hosts LoginFragment, or goes on to MainActivity when a session is
 * kept. It asks the backend for the newest version and keeps it in AppInfoPrefs when it is newer
 * than this app (else none). A newer version found now is offered at once, over whichever screen is
 * in front; LoginFragment.onStart offers the kept one again at the login screen's later starts.
 */
package com.elnenia.bianjibao.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elnenia.bianjibao.AppContext;
import com.elnenia.bianjibao.api.ApiClient;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseCommonActivity;
import com.elnenia.bianjibao.base.BaseFragment;
import com.elnenia.bianjibao.model.VersionBean;
import com.elnenia.bianjibao.module.account.fragment.LoginFragment;
import com.elnenia.bianjibao.module.main.MainActivity;
import com.elnenia.bianjibao.prefs.AppInfoPrefs;
import com.elnenia.bianjibao.prefs.UpdateUtils;
import com.elnenia.bianjibao.prefs.UserPrefs;
import com.lzy.okgo.model.Response;

public class LoginActivity extends BaseCommonActivity {

    @Override
    protected boolean readIntentExtras(Bundle extras) {
        // A version kept before this app was updated is dropped before the login screen starts.
        keepIfNewer(AppInfoPrefs.getInstance().getVersionBean());
        ApiClient.post("app/version", VersionBean.class, new BaseCallback() {
            @Override
            public void onSucc(Object data) {
                VersionBean version = ((BaseResponse<VersionBean>) data).data;
                if (keepIfNewer(version)) {
                    // This screen may be gone already (a kept session), the application is not.
                    UpdateUtils.openUpdateActivity(getApplicationContext(), version);
                }
            }

            @Override
            public void onFail(Response response) {
                // The check is silent; the login itself tells when the server can't be reached.
            }
        }, this);
        if (TextUtils.isEmpty(UserPrefs.getInstance().getSessionId())) {
            return true;
        }
        startActivity(new Intent(this, MainActivity.class));
        return false;
    }

    private static boolean keepIfNewer(VersionBean version) {
        boolean newer = version != null && version.getVersionCode() > AppContext.getVersionCode();
        AppInfoPrefs.getInstance().setVersionBean(newer ? version : null);
        return newer;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return LoginFragment.newInstance();
    }
}
