/*
 * Application subclass that pre-initializes Umeng at process start and offers the full Umeng setup
 * and the GDT ad SDK startup, for AppNavHost to call once privacy consent is known.
 */
package cn.com.lanrolia.kousuan

import android.app.Application

import com.qq.e.comm.managers.GDTAdSdk
import com.umeng.commonsdk.UMConfigure

class MyApplication:Application() {
    // 通用组件初始化
    override fun onCreate() {
        super.onCreate()
        // 预初始化（不收集设备信息）
        UMConfigure.preInit(this,"YOUR_UMENG_APPKEY","应用商店")
        UMConfigure.setLogEnabled(false)
        System.out.print("Umeng预初始化（不收集设备信息）")
    }

    // 初始化腾讯优量汇Android sdk
    fun qqADinit(){
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
        // The start result arrives through the listener; a failure is only printed, with no retry.
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                // SDK初始化成功
            }

            override fun onStartFailed(e: Exception) {
                // SDK初始化失败
                e.printStackTrace()
            }
        })
    }
    // 正式初始化Umeng
    fun initializeUmeng() {
        // Relies on preInit having run in onCreate, which happens before any activity can call
        // this.
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            "应用商店",
            UMConfigure.DEVICE_TYPE_PHONE, // 实际设备类型
            null
        )
        System.out.print("umeng正式初始化")
    }
}
