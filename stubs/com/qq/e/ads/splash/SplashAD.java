// Stand-in for the ad SDK's splash ad: a fetch runs through AbstractAD and, with no ad server here,
// ends in the listener's onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.AbstractAD;

public class SplashAD extends AbstractAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(activity, posId, "splash");
    }

    /** No ad is ever loaded here, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    @Override
    protected void onFetchError(int errorCode) {
        listener.onNoAD(error(errorCode));
    }

    @Override
    protected void onAdReady(Object ad) {
        listener.onADLoaded(0);
    }
}
