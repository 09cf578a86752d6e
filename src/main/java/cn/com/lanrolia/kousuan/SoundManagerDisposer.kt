/*
 * Adapts SoundManager to DisposableEffectResult, so that disposing the effect releases the
 * manager's resources.
 */
package cn.com.lanrolia.kousuan

import androidx.compose.runtime.DisposableEffectResult

import cn.com.lanrolia.kousuan.utils.SoundManager

// 释放资源的辅助类
class SoundManagerDisposer(private val soundManager: SoundManager) : DisposableEffectResult {
    override fun dispose() {
        soundManager.release()
    }
}
