/*
 * Application subclass that initialises the utilcode Utils helpers at startup and holds two
 * mutable static strings, a channel name and a placeholder privacy template.
 */
package com.brarefen.basics.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class App extends Application {
    public static String viterbi_app_channel = "default";
    /** 隐私政策, its placeholders filled by the privacy page. */
    public static String APP_PRIVACY = "{companyName}重视您的隐私：{appName}（{channel}）不收集任何个人信息。";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
