package ir.pelretec.newbeharalashar.publicViews.player

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned by the DisposableEffect in ViewAudioPlayer; nothing is done to the player when
 * vm.player is null, but the log line always runs.
 */
class AudioPlayerDisposer(private val vm: PlayerVM) : DisposableEffectResult {

    override fun dispose() {

        vm.player?.let { exoPlayer ->
            // مرحله ۱: متوقف کردن خود کنتینیو پلیر
            if (exoPlayer.isPlaying) {
                exoPlayer.stop()
            }
            // مرحله ۲: جدا کردن لیسنر
            exoPlayer.clearMediaItems()
            exoPlayer.removeListener(vm.listener)
            // مرحله ۳: آزاد کردن منابع
            exoPlayer.release()
            // مرحله ۴: تنظیم نهایی حالت بازیکن
            vm.playerState.value = PlayerState.Start
            // مرحله ۵: بازنشانی slider ها به صورت تکی
            vm.seekVal.floatValue = 0f
            vm.seekMax.floatValue = 0f

        }
        Log.d("tag556","relesse ")
    }
}
