/*
 * Vibrates once for durationMs, 100 ms unless given, and returns at once when there is no Vibrator
 * service or the device has no vibrator. From API 26 it uses a one-shot VibrationEffect at the
 * default amplitude; older releases use the deprecated duration call. @JvmOverloads gives Java
 * callers a one-argument form as well.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short haptic feedback, e.g. when message vibration is switched on.
 */
object VibrationHelper {
    private const val DEFAULT_DURATION_MS = 100L

    @JvmStatic
    @JvmOverloads
    fun vibrate(context: Context, durationMs: Long = DEFAULT_DURATION_MS) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(durationMs)
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: the feedback is skipped.
        }
    }
}
