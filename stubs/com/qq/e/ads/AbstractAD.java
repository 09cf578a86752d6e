// Stand-in for the ad SDK's base class of every ad (the ad SDK is not served by any registry): a fetch
// reads the SDK's POFactory and runs CreateAdTask on the main thread, which reports the outcome
// through onFetchError(int) or onAdReady(Object).
package com.qq.e.ads;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

public abstract class AbstractAD {
    /** The ad instance the factory made; null when it made none. */
    Object adInstance;
    /** True once a fetch has ended. */
    boolean fetchEnded;

    public void fetch(Context context, String posId, String adType) {
        new FetchAdTask(this, context, GDTAdSdk.getAppId(), posId, adType).run();
    }

    Object createAd(Context context, POFactory factory, String appId, String posId, String adType) {
        return factory.createAd(context, appId, posId, adType);
    }

    /** Called once an ad instance exists, before it is handed on; the stand-in has nothing to set up. */
    void setUpAd() {
    }

    /** Reports a fetch that ended without an ad. */
    protected abstract void onFetchError(int errorCode);

    /** Hands on the ad instance of a fetch. */
    protected abstract void onAdReady(Object ad);

    protected static AdError error(int errorCode) {
        String msg = errorCode == 200102 ? "SDK未启动" : errorCode == 200103 ? "没有广告" : "初始化错误";
        return new AdError(errorCode, msg);
    }
}
