package com.elnenia.bianjibao.module.sytem.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.util.ToastUtil;

import java.io.File;

/**
 * 清除数据：选中的应用结束其后台进程，删除其在外部存储上的数据（Android/data/包名），即本应用能做到的部分
 */
public class ClearOtherFragment extends WhiteSettingFragment {

    public static ClearOtherFragment newInstance() {
        return new ClearOtherFragment();
    }

    @Override
    protected String storeKey() {
        return "clear_list";
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleRes(R.string.title_clear_data);
        View clear = view.findViewById(R.id.btn_clear_data);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
            }
        });
    }

    private void clearData() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (String pkg : chosenPackages()) {
            am.killBackgroundProcesses(pkg);
            delete(new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg));
        }
        ToastUtil.show(getString(R.string.clear_done));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
