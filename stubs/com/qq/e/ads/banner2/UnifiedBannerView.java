// Stand-in for the ad SDK's banner view: loadAD() fetches through AbstractAD and, with no ad server
// here, ends in the listener's onNoAD, so the view stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.AbstractAD;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final AbstractAD ad;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        ad = new AbstractAD() {
            @Override
            protected void onFetchError(int errorCode) {
                listener.onNoAD(error(errorCode));
            }

            @Override
            protected void onAdReady(Object banner) {
                listener.onADReceive();
            }
        };
    }

    public void loadAD() {
        ad.fetch(getContext(), posId, "banner");
    }

    public void destroy() {
        removeAllViews();
    }
}
