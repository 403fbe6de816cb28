package unnamed

import android.content.Context
import android.os.Vibrator

/**
 * One short vibration, as a notice of a new message; nothing on a device without a vibrator.
 */
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) {
        vibrator.vibrate(longArrayOf(0, 200), -1)
    }
}
