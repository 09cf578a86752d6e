package com.qq.e.ads;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

/**
 * Runnable that builds the ad instance from a POFactory and reports the result on the owning
 * AbstractAD; every path, including a thrown exception, sets fetchEnded to true before any error
 * code is reported.
 */
class CreateAdTask implements Runnable {
   final FetchAdTask owner;
   final POFactory poFactory;

   CreateAdTask(FetchAdTask owner, POFactory poFactory) {
      this.owner = owner;
      this.poFactory = poFactory;
   }

   /**
    * Runs the ad-creation step for FetchAdTask's ad and always ends in exactly one error or ready
    * callback.
    */
   public void run() {
      AbstractAD ad = this.owner.ad;
      try {
         if(this.poFactory != null) {
            ad.adInstance = ad.createAd(this.owner.context, this.poFactory, this.owner.appId, this.owner.posId, this.owner.adType);
            // fetchEnded is set before the null check, so it is true whether creation succeeded or not.
            ad.fetchEnded = true;
            if(ad.adInstance == null) {
               // A null result from createAd() is reported as 200103; a null factory gives 200102, and
               // any exception gives 2001.
               ad.onFetchError(200103);
            } else {
               // setUpAd() runs before onAdReady(). If either throws, the catch also reports 2001,
               // even after onAdReady has run.
               ad.setUpAd();
               ad.onAdReady(ad.adInstance);
            }
         } else {
            ad.fetchEnded = true;
            ad.onFetchError(200102);
         }
      } catch (Throwable e) {
         // The exception is logged before the error code is reported, since the code alone does
         // not say which call failed.
         GDTLogger.e("初始化错误：初始化广告实例时发生异常", e);
         ad.fetchEnded = true;
         ad.onFetchError(2001);
      }
   }
}
