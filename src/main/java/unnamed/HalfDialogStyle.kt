/*
 * Extension functions that turn a DialogStyleProvider's settings into dialog configuration, window
 * flags, a mask animation, corner rounding, a background drawable and a transition choice.
 * applyConfig fills a BottomDialogConfig, while applyDialogWindow, applyMaskColorAnim and
 * applyRoundedCorners act on the dialog, its window and its views. Each function reads the
 * provider's properties directly and keeps no state of its own. isRadiusDisabled checks remote
 * config on every call.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.live.hybrid.halfstyle.container.HalfStyleBackground
import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimRawMeta
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout
import com.netease.cloudmusic.ui.drawhelper.RoundCornerHelper
import com.netease.cloudmusic.utils.StatusBarUtils
import unnamed.Transitionable.TransitionType

fun DialogStyleProvider?.applyConfig(config: BottomDialogConfig) {
    // A null provider leaves the config untouched.
    if (this == null) {
        return
    }
    val context = ApplicationWrapper.getInstance()

    config.apply {
        // This is the default animation; it is replaced or cleared below only when both custom
        // animations are present.
        animationRes = AnimationResId.HalfDialogFullScreen
        cancelable = true
        val maskAlpha = Color.alpha(this@applyConfig.maskColor)
        // The mask's alpha sets the dim amount, so alpha 128 gives 128/255 ≈ 0.5, and a fully
        // transparent mask turns dimming off.
        if (maskAlpha != 0) {
            dimBehind = true
            dimAmount = maskAlpha / 255f
        } else {
            dimBehind = false
        }
        background = ColorDrawable(Color.TRANSPARENT)
        navBarColor = this@applyConfig.backgroundColor
        statusBarColor = this@applyConfig.foregroundColor

        // Codes 1 to 8 pick edge and corner positions, and any other value centres the dialog; for
        // example, 8 pins it to the bottom centre.
        gravity = when (this@applyConfig.gravityType) {
            1 -> Gravity.LEFT or Gravity.TOP
            2 -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            3 -> Gravity.LEFT or Gravity.BOTTOM
            4 -> Gravity.RIGHT or Gravity.TOP
            5 -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            6 -> Gravity.RIGHT or Gravity.BOTTOM
            7 -> Gravity.CENTER_HORIZONTAL or Gravity.TOP
            8 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> Gravity.CENTER
        }

        this.width = this@applyConfig.width
        this.height = this@applyConfig.height
        // When the offset includes the status bar, the bar's height is added, so an offset of 20
        // with a 24 px bar becomes 44.
        setTopOffset(
            if (this@applyConfig.hasTopOffsetIncludingStatusBar) {
                this@applyConfig.topOffset + StatusBarUtils.getStatusBarHeight(context)
            } else {
                this@applyConfig.topOffset
            }
        )
        setTouchable(this@applyConfig.touchable)
        setOutsideTouchable(this@applyConfig.outsideTouchable)
        this.backPressEnabled = this@applyConfig.backPressEnabled

        val enterCustomAnim: AnimRawMeta? = this@applyConfig.enterAnim
        val exitCustomAnim: AnimRawMeta? = this@applyConfig.exitAnim
        // Custom animations apply only as a pair; if either is missing, the default animation
        // resource stays.
        if (enterCustomAnim != null && exitCustomAnim != null) {
            val resId = this@applyConfig.animResId
            if (resId != null) {
                // A predefined window animation replaces the custom enter animation
                animationRes = resId
                enterAnimation = null
            } else {
                // Setting 0 clears the window animation resource so that the custom enter
                // animation runs instead.
                animationRes = 0
                enterAnimation = enterCustomAnim.createAnimation(true)
            }
            exitAnimation = exitCustomAnim.createAnimation(false)
        }
        // Any exit mode other than null or "nothing" lets a touch outside the dialog cancel it.
        cancelOnTouchOutside = this@applyConfig.exitMode != null && this@applyConfig.exitMode != "nothing"
        this.draggable = this@applyConfig.draggable
    }
}

@SuppressLint("SourceLockedOrientationActivity")
fun DialogStyleProvider.applyDialogWindow(
    fragment: CommonDialogFragment,
    dialog: Dialog,
) {
    // This locks the whole host activity to portrait, not just the dialog.
    if (!supportsLandscape) {
        val activity: Activity? = fragment.activity
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // The translucent status flag is cleared when the top offset already counts the status bar
    // height, the same condition that applyConfig uses for the offset.
    if (hasTopOffsetIncludingStatusBar) {
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    } else {
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    val window: Window? = dialog.window
    window?.applySystemBarStyle(systemBarStyle)
}

fun DialogStyleProvider.applyMaskColorAnim(
    view: View,
) {
    if (maskColor == Color.TRANSPARENT) {
        return
    }
    val resId = animResId
    // Falls back to 250 ms when there is no custom enter animation.
    val animDuration = enterAnim?.duration ?: 250
    // With a window animation resource, the mask colour is set 100 ms after the animation's length
    // (350 ms by default); otherwise the background fades in over that duration.
    if (resId != null) {
        // Show the mask only after the window animation has finished
        view.postDelayed({
            updateMaskColor(
                targetView = view,
                layout = this,
            )
        }, animDuration + 100L)
    } else {
        val animator = FadeInBackground(
            view,
            maskColor,
            animDuration,
        )
        animator.fadeIn()
    }
}

private fun updateMaskColor(
    targetView: View,
    layout: DialogStyleProvider,
) {
    // The delayed post may run after the view has left the window, and in that case the view is
    // left alone.
    if (targetView.isAttachedToWindow) {
        targetView.setBackgroundColor(layout.maskColor)
    }
}

fun DialogStyleProvider.resolveTransitionStyle(
    targetStyle: BaseStyle,
): TransitionType {
    // Two text styles with equal titles count as the same text, which keeps the dialog where it
    // is.
    val sameText = if (isTextStyle() && targetStyle.isTextStyle()) {
        val current = this.title
        val target = (targetStyle as? DialogStyleProvider)?.title
        current == target
    } else {
        false
    }
    val destRenderable = targetStyle.animatesTransition

    // Returns STAY if this style doesn't animate, the titles match or the target doesn't animate;
    // otherwise shouldHideOnExit chooses HIDE or SLIDE.
    return if (!animatesTransition || sameText) {
        TransitionType.STAY
    } else {
        if (destRenderable) {
            if (shouldHideOnExit) {
                TransitionType.HIDE
            } else {
                TransitionType.SLIDE
            }
        } else {
            TransitionType.STAY
        }
    }
}

fun DialogStyleProvider.applyRoundedCorners(
    roundedFrameLayout: RoundedFrameLayout,
) {
    val roundRect = floatArrayOf(
        topLeftRadius,
        topRightRadius,
        bottomLeftRadius,
        bottomRightRadius,
    )

    // Uses the first positive radius in TL, TR, BL, BR order, truncated to Int, so [0, 12.5, 0, 8]
    // gives 12.
    val radius = (roundRect.firstOrNull { it > 0 } ?: 0f).toInt()

    val sameRadius = topLeftRadius == topRightRadius &&
        topLeftRadius == bottomLeftRadius &&
        topLeftRadius == bottomRightRadius

    var helper: RoundCornerHelper? = null
    // On a matching device the helper stays null, which removes any rounding from the layout.
    if (!isRadiusDisabled()) {
        // Per-corner flags are only needed when the corners differ
        val corners = if (sameRadius) {
            null
        } else {
            // Corners with radius 0 are flagged false and stay square, while the others use the
            // shared radius.
            booleanArrayOf(
                topLeftRadius > 0f,
                topRightRadius > 0f,
                bottomLeftRadius > 0f,
                bottomRightRadius > 0f,
            )
        }
        helper = RoundCornerHelper(roundedFrameLayout, radius, corners)
    }
    roundedFrameLayout.roundedViewHelper = helper
}

fun DialogStyleProvider.getScaledPercent(): Int {
    val base = 100
    // Returns 100 unless the style scales with font size; a font scale of 1.3 then gives 130.
    if (!isScaledByFont) {
        return base
    }
    val context = ApplicationWrapper.getInstance()
    return (context.resources.configuration.fontScale * base).toInt()
}

/**
 * Rounded corners are turned off on device models whose OS release matches the remote config entry.
 */
private fun isRadiusDisabled(): Boolean {
    val release = Build.VERSION.RELEASE
    val model = Build.MODEL
    val config = ServiceLocator.getService(ICustomConfig::class.java)
    val mainAppCustomConfig: JSONObject? =
        config?.getMainAppCustomConfig(JSONObject(), "global#webViewDisableRadius")
    // An absent config or model entry leaves rounding enabled.
    val modelConfig = mainAppCustomConfig?.getJSONObject(model)
    if (modelConfig != null) {
        return release == modelConfig.getString("version")
    }
    return false
}

fun DialogStyleProvider.createBackgroundDrawable(
    ignoreRadius: Boolean,
): Drawable {
    val context = ApplicationWrapper.getInstance()
    // ignoreRadius sets all four corner radii to 0, so the fill, gradient and stroke are drawn
    // square.
    return HalfStyleBackground(context).apply {
        setFillColor(this@createBackgroundDrawable.contentColor)
        setShape(
            ShapeParams(
                this@createBackgroundDrawable.gradientStartColor,
                this@createBackgroundDrawable.gradientEndColor,
                this@createBackgroundDrawable.gradientAngle,
                this@createBackgroundDrawable.strokeColor,
                this@createBackgroundDrawable.strokeWidth,
                if (ignoreRadius) 0f else this@createBackgroundDrawable.topLeftRadius,
                if (ignoreRadius) 0f else this@createBackgroundDrawable.topRightRadius,
                if (ignoreRadius) 0f else this@createBackgroundDrawable.bottomLeftRadius,
                if (ignoreRadius) 0f else this@createBackgroundDrawable.bottomRightRadius,
            ).build()
        )
    }
}

fun DialogStyleProvider.hasVisibleText(): Boolean {
    // A title counts as visible only when showing is enabled and the title is non-empty.
    return showTitle && !title.isNullOrEmpty()
}
