// Stand-in for the ad SDK's fetch task of an AbstractAD: it holds what CreateAdTask reads, takes
// the SDK's POFactory (null before the SDK is started) and posts CreateAdTask to the main thread.
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;

class FetchAdTask implements Runnable {
    final AbstractAD ad;
    final Context context;
    final String appId;
    final String posId;
    final String adType;

    FetchAdTask(AbstractAD ad, Context context, String appId, String posId, String adType) {
        this.ad = ad;
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.adType = adType;
    }

    public void run() {
        new Handler(Looper.getMainLooper()).post(new CreateAdTask(this, GDTAdSdk.getPOFactory()));
    }
}
