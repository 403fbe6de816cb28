package unnamed

import android.view.Window
import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimRawMeta

/**
 * A style that lays out a half-screen dialog itself: its place and offset, touch and back-press
 * handling, animations, system bars, colours, stroke and corners, and an optional title. The
 * dialog settings and window are shaped from it by applyConfig and applyDialogWindow.
 */
abstract class DialogStyleProvider : BaseStyle() {

    /** Status bar colour. */
    abstract val foregroundColor: Int

    /** 1 to 8 pick an edge or corner; any other value centres the dialog. */
    abstract val gravityType: Int
    abstract val topOffset: Int
    abstract val hasTopOffsetIncludingStatusBar: Boolean

    abstract val touchable: Boolean
    abstract val outsideTouchable: Boolean
    abstract val backPressEnabled: Boolean
    abstract val draggable: Boolean

    /** "nothing" or null keeps the dialog open on an outside touch. */
    abstract val exitMode: String?
    abstract val enterAnim: AnimRawMeta?
    abstract val exitAnim: AnimRawMeta?
    abstract val shouldHideOnExit: Boolean

    abstract val supportsLandscape: Boolean

    /** True for dark status bar icons, false for light ones, null to leave them. */
    abstract val systemBarStyle: Boolean?

    abstract val showTitle: Boolean
    abstract val title: String?

    abstract val contentColor: Int
    abstract val gradientStartColor: Int
    abstract val gradientEndColor: Int
    abstract val gradientAngle: Int
    abstract val strokeColor: Int
    abstract val strokeWidth: Int
    abstract val topLeftRadius: Float
    abstract val topRightRadius: Float
    abstract val bottomLeftRadius: Float
    abstract val bottomRightRadius: Float

    /** Whether the content follows the system font scale. */
    abstract val isScaledByFont: Boolean

    abstract fun isAnimEnabled(): Boolean

    abstract fun animRawMeta(): AnimRawMeta?

    abstract fun isFlagged(): Boolean
}

fun Window.applySystemBarStyle(darkIcons: Boolean?) {
    if (darkIcons != null) {
        lightStatusBar(darkIcons)
    }
}
