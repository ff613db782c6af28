package com.elnenia.bianjibao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.elnenia.bianjibao.R;

/**
 * Hosts a stack of screens: readIntentExtras reads the intent's extras (false finishes), then
 * getFirstFragment is the first screen; startFragment pushes one, popFragment leaves the top one
 * (the activity when it is the last).
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_common);
        Bundle extras = getIntent().getExtras();
        if (!readIntentExtras(extras != null ? extras : new Bundle())) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.core_container, getFirstFragment()).commit();
        }
    }

    protected boolean readIntentExtras(Bundle extras) {
        return true;
    }

    protected abstract BaseFragment getFirstFragment();

    public void startFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.core_container, fragment)
                .addToBackStack(null).commit();
    }

    public void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
