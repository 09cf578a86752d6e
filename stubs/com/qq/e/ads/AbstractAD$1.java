// Stand-in for the ad SDK's fetch task of an AbstractAD: it holds what AbstractADClosure1x1 reads, takes
// the SDK's POFactory (null before the SDK is started) and posts the closure to the main thread.
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;

class AbstractAD$1 implements Runnable {
    final AbstractAD this$0;
    final Context val$a;
    final String val$b;
    final String val$c;
    final String val$d;

    AbstractAD$1(AbstractAD ad, Context context, String appId, String posId, String adType) {
        this$0 = ad;
        val$a = context;
        val$b = appId;
        val$c = posId;
        val$d = adType;
    }

    public void run() {
        new Handler(Looper.getMainLooper()).post(new AbstractADClosure1x1(this, GDTAdSdk.getPOFactory()));
    }
}
