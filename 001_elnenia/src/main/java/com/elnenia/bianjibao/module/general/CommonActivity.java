/*
 * Single host activity for many secondary screens. Callers build an Intent with createIntent or
 * createIntentWithPackage. readIntentExtras pulls the ContentType out of that Intent, and
 * getFirstFragment maps the type to the fragment returned to the base class. The type travels as a
 * Serializable enum under one key that both sides must spell the same way. A missing or unmatched
 * type leads to EmptyFragment.
 */
package com.elnenia.bianjibao.module.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elnenia.bianjibao.base.BaseCommonActivity;
import com.elnenia.bianjibao.base.BaseFragment;
import com.elnenia.bianjibao.base.BaseLoadingFragment;
import com.elnenia.bianjibao.model.PackageInfo;
import com.elnenia.bianjibao.module.account.fragment.PwdResetEmailFragment;
import com.elnenia.bianjibao.module.account.fragment.PwdResetPhoneFragment;
import com.elnenia.bianjibao.module.account.fragment.RegisterFragment;
import com.elnenia.bianjibao.module.pay.fragment.PayDetailFragment;
import com.elnenia.bianjibao.module.pay.fragment.RechargeFragment;
import com.elnenia.bianjibao.module.profile.fragment.AboutFragment;
import com.elnenia.bianjibao.module.profile.fragment.AccountSettingFragment;
import com.elnenia.bianjibao.module.profile.fragment.BindPhoneFragment;
import com.elnenia.bianjibao.module.sytem.fragment.ClearOtherFragment;
import com.elnenia.bianjibao.module.sytem.fragment.ParamSettingFragment;
import com.elnenia.bianjibao.module.sytem.fragment.PositionSettingFragment;
import com.elnenia.bianjibao.module.sytem.fragment.SystemSettingFragment;
import com.elnenia.bianjibao.module.sytem.fragment.UseRecordFragment;
import com.elnenia.bianjibao.module.sytem.fragment.WhiteSettingFragment;

public class CommonActivity extends BaseCommonActivity {
    /**
     * Null until readIntentExtras runs, and still null afterwards if the Intent carried no type;
     * getFirstFragment treats null as EmptyFragment.
     */
    private ContentType contentType;

    public static Intent createIntent(Context context, ContentType type) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", type);
        return intent;
    }

    /**
     * Same as createIntent plus the package extra; only the PAY_PACKAGE branch of getFirstFragment
     * reads it, so every other type ignores it.
     */
    public static Intent createIntentWithPackage(Context context, ContentType packageDetail, PackageInfo packageInfo) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", packageDetail);
        intent.putExtra("extra_package_info", packageInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment getFirstFragment() {
        BaseLoadingFragment firstFragment;
        // The null check comes before the switch because switching on a null enum throws
        // NullPointerException.
        if (contentType == null) {
            firstFragment = EmptyFragment.newInstance();
        } else {
            switch (contentType) {
                case REGISTER:
                    firstFragment = RegisterFragment.newInstance();
                    break;
                case ACCOUNT_SETTING:
                    firstFragment = AccountSettingFragment.newInstance();
                    break;
                case MODIFY_SETTING:
                    firstFragment = ParamSettingFragment.newInstance();
                    break;
                case WHITE_LIST:
                    firstFragment = WhiteSettingFragment.newInstance();
                    break;
                case RESET_PWD_PHONE:
                    firstFragment = PwdResetPhoneFragment.newInstance();
                    break;
                case RESET_PWD_EMAIL:
                    firstFragment = PwdResetEmailFragment.newInstance();
                    break;
                case RECHARGE_RECORD:
                    firstFragment = RechargeFragment.newInstance();
                    break;
                // USE_RECORD and COLLECT_RECORD share UseRecordFragment and differ only in the
                // boolean, which is false here and true for COLLECT_RECORD.
                case USE_RECORD:
                    firstFragment = UseRecordFragment.newInstance(false);
                    break;
                case ABOUT_ME:
                    firstFragment = AboutFragment.newInstance();
                    break;
                case PAY_PACKAGE:
                    // Read from the Intent rather than from a field; if the Intent came from
                    // createIntent, no package extra exists, so getSerializableExtra returns null
                    // and that null is passed on as is.
                    PackageInfo packageInfo = (PackageInfo) getIntent().getSerializableExtra
                            ("extra_package_info");
                    firstFragment = PayDetailFragment.newInstance(packageInfo);
                    break;
                case BIND_PHONE:
                    firstFragment = BindPhoneFragment.newInstance();
                    break;
                case SYSTEM_SETTING:
                    firstFragment = SystemSettingFragment.newInstance();
                    break;
                case COLLECT_RECORD:
                    firstFragment = UseRecordFragment.newInstance(true);
                    break;
                case CLEAR_DATA:
                    firstFragment = ClearOtherFragment.newInstance();
                    break;
                case POSITION:
                    firstFragment = PositionSettingFragment.newInstance();
                    break;
                // Each of the fifteen ContentType constants has its own case, so default is
                // reached only by a constant that lacks one.
                default:
                    firstFragment = EmptyFragment.newInstance();
            }
        }
        return firstFragment;
    }

    @Override
    protected boolean readIntentExtras(Bundle extras) {
        // Reads from getIntent() instead of the extras argument, using the same key that
        // createIntent writes, then defers to the base class for the return value.
        contentType = (ContentType) getIntent().getSerializableExtra("extra_content_type");
        return super.readIntentExtras(extras);
    }
}
