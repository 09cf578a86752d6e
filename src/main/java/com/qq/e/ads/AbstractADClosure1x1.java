package com.qq.e.ads;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

/**
 * Runnable that builds the ad instance from a POFactory and reports the result on the owning
 * AbstractAD; every path, including a thrown exception, sets c to true before any error code is
 * reported.
 */
class AbstractADClosure1x1 implements Runnable {
   final AbstractAD$1 owner;
   final POFactory poFactory;

   AbstractADClosure1x1(AbstractAD$1 owner, POFactory poFactory) {
      this.owner = owner;
      this.poFactory = poFactory;
   }

   public void run() {
      try {
         AbstractAD ad;
         if(this.poFactory != null) {
            ad = this.owner.this$0;
            ad.a_5 = ad.a(this.owner.val$a, this.poFactory, this.owner.val$b, this.owner.val$c, this.owner.val$d);
            // c is set before the null check, so it is true whether creation succeeded or not.
            this.owner.this$0.c = true;
            if(this.owner.this$0.a_5 == null) {
               // A null result from a() is reported as 200103; a null factory gives 200102, and
               // any exception gives 2001.
               this.owner.this$0.a(200103);
            } else {
               this.owner.this$0.c();
               ad = this.owner.this$0;
               ad.a(ad.a_5);
            }
         } else {
            this.owner.this$0.c = true;
            this.owner.this$0.a(200102);
         }
      } catch (Throwable e) {
         GDTLogger.e("初始化错误：初始化广告实例时发生异常", e);
         this.owner.this$0.c = true;
         this.owner.this$0.a(2001);
      }
   }
}
