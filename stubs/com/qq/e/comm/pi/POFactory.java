// Stand-in for the ad SDK's factory of ad instances: there is no ad server here, so it makes none.
package com.qq.e.comm.pi;

import android.content.Context;

public class POFactory {
    /** Returns the ad instance for the position, or null when there is no ad. */
    public Object createAd(Context context, String appId, String posId, String adType) {
        return null;
    }
}
