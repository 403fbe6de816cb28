/*
 * Holds the settings for showing a popup: animation, focus and outside touch, size and position,
 * dimming, shadow, fade and screen options, plus a callback. Fields with private setters keep
 * their defaults as far as outside code is concerned; the rest can be set directly.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.StyleRes
import com.netease.cloudmusic.utils.dp

class PopupConfig {
    @StyleRes
    var animStyle = -1
        private set
    var focusable = true
        private set
    var outsideTouchable = true
        private set
    var clippingEnabled = true
    var gravity = Gravity.CENTER
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var maxWidth = dp(267)
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private set
    /**
     * Private with no accessor, so nothing outside this class can read or set it.
     */
    private var title = ""
    var offsetY = 0
    var dimEnabled = true
        private set
    var dimAmount = 0.6f
        private set
    var shadowEnabled = true
    var clipToOutline = false
        private set
    var fadeEnabled = true
    var dimOnShow = true
    var animated = false
        private set
    var statusBarLight: Boolean? = null
    var cancelable = false
    var callback: PlaybackCallback? = null
    var container: TrackParams? = null
        private set
    var keepScreenOn = false
        private set
    var immersive: Boolean? = null
}
