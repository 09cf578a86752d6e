// Stand-in for the ad SDK's entry point (the ad SDK is not served by any registry): start() hands out
// a POFactory, which makes no ad, since there is no ad server here.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.pi.POFactory;

public class GDTAdSdk {
    private static String appId;
    private static POFactory poFactory;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) {
            listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
            return;
        }
        poFactory = new POFactory();
        listener.onStartSuccess();
    }

    /** The factory of ad instances; null until the SDK is started. */
    public static POFactory getPOFactory() {
        return poFactory;
    }

    public static String getAppId() {
        return appId;
    }
}
