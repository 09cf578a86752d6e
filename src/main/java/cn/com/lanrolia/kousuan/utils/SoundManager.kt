/*
 * Plays short answer tones from one ToneGenerator on the music stream at volume 80: an
 * acknowledgement for 150 ms and a rejection for 300 ms. release frees the generator.
 */
package cn.com.lanrolia.kousuan.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

// 答题音效：答对、答错两种提示音
class SoundManager(context: Context) {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 80)

    fun playCorrect() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150)
    }

    fun playWrong() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300)
    }

    fun release() {
        toneGenerator.release()
    }
}
