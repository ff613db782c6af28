/*
 * Hosts the main screen: it connects a navigation fragment to a content container, copies the
 * server's auto-record setting into local preferences when data loading starts, and exits only on
 * a second back press within two seconds. initView looks the fragment up in the activity_main
 * layout, so that layout must contain the fag_nav fragment and the main_container view.
 */
package com.elnenia.bianjibao.module.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.BaseCallback;
import com.elnenia.bianjibao.base.BaseAppActivity;
import com.elnenia.bianjibao.model.AutoReocrdBean;
import com.elnenia.bianjibao.module.main.nav.NavFragment;
import com.elnenia.bianjibao.module.main.nav.NavigationButton;
import com.elnenia.bianjibao.prefs.SettingPrefs;
import com.elnenia.bianjibao.util.ToastUtil;

/**
 * 界面展示Activity
 */
public class MainActivity extends BaseAppActivity implements NavFragment.OnTabReselectListener {

    private NavFragment navFragment;

    // 上次按返回键的时间
    private long lastBackPressTime = 0;

    @Override
    protected boolean initData(Bundle savedInstanceState) {
        return super.initData(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        navFragment = (NavFragment) fm.findFragmentById(R.id.fag_nav);
        // Hands over the container where tab content is shown, and this activity as the reselect
        // listener, whose callback does nothing.
        navFragment.setup(this, fm, R.id.main_container, this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        fetchAutoRecordState();
    }

    @Override
    public void onTabReselected(NavigationButton button) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A press more than 2000 ms after the last recorded one shows the tip and restarts
                // the window; e.g. presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
                // show the tip twice.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.show(getResources().getString(R.string.tips_exit_out));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    this.finish();
                    System.exit(0);
                }
                // Returning true consumes the back key so the default handling does not also close
                // the activity.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fetchAutoRecordState() {
        RecordApi.getSettingRecord(new BaseCallback() {
            @Override
            public void onSucc(Object bean) {
                BaseResponse<AutoReocrdBean> res = (BaseResponse<AutoReocrdBean>) bean;
                handleRecordState(res);
            }

            public void handleRecordState(BaseResponse<AutoReocrdBean> res) {
                if (res.data != null) {
                    AutoReocrdBean bean = res.data;
                    // A response without data leaves the stored auto-record setting unchanged.
                    SettingPrefs.getInstance().setAutoRecord(bean.recordState);
                }
            }
        }, this);
    }

}
