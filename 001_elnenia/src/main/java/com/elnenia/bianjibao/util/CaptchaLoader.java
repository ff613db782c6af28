/*
 * Requests a captcha image from the server's util/verify path by POST and shows the returned
 * bitmap in the given view; the request runs asynchronously through OkGo.
 */
package com.elnenia.bianjibao.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.elnenia.bianjibao.common.AppConfig;

public class CaptchaLoader {

    public static void loadVerifyImage(final ImageView imageView, Object tag) {
        OkGo.<Bitmap>post(AppConfig.serverUrl + "util/verify")
                .tag(tag)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        imageView.setImageBitmap(response.body());
                    }
                });

    }
}
