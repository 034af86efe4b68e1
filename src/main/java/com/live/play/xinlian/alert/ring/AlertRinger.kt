/*
 * Plays a looping ring tone from a bundled raw resource and a repeating vibration, each only if
 * its flag is set. The player and vibrator are kept in shared object state so that a later stop()
 * call can release the player and cancel the vibration.
 */
package com.live.play.xinlian.alert.ring

import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import com.live.play.xinlian.R
import com.live.play.xinlian.utils.CommTool
import com.live.play.xinlian.utils.LogDataUtils

object AlertRinger {
    private var player: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    @JvmStatic
    fun start(context: Context?, ring: Boolean, vibrate: Boolean) {
        // A null context returns at once, so neither ringing nor vibration starts.
        context ?: return
        // 本地音频文件
        if (ring) {
            // Releases any player left from an earlier start, so a second start does not leave two
            // tones playing.
            player?.release()
            player = MediaPlayer.create(context, R.raw.phonering)?.apply {
                setOnCompletionListener { onRingComplete(it) }
                setLooping(true)
                start()
            }
        }
        // 振动
        if (vibrate) {
            try {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // The pattern alternates off and on for 1000 ms each, and repeat index 0 in the
                // vibrate call loops it from the start until cancel() is called.
                val pattern = longArrayOf(1000, 1000, 1000, 1000) // OFF/ON/OFF/ON...
                vibrator?.vibrate(pattern, 0)
            } catch (e: Exception) {
                LogDataUtils.printlnData(CommTool.getErrorStack(e, -1))
            }
        }
    }

    @JvmStatic
    fun stop() {
        player?.release()
        vibrator?.cancel()
    }


    private fun onRingComplete(mediaPlayer: MediaPlayer) {
    }
}
