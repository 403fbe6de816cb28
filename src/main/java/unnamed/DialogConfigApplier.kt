package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils

import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.DimensionUtils

/**
 * Providers get their own config. All other styles, including null, go to applyDefaults, which
 * returns on null.
 */
fun applyConfig(l: BaseStyle?, config: BottomDialogConfig) {
    if (l is DialogStyleProvider) {
        l.applyConfig(config)
    } else {
        applyDefaults(l, config)
    }
}

fun applyDialogStyle(
    l: BaseStyle?,
    fragment: CommonDialogFragment,
    dialog: Dialog
) {
    // Styles that are not providers leave the dialog window untouched.
    if (l is DialogStyleProvider) {
        l.applyDialogWindow(fragment, dialog)
    }
}

fun applyDefaults(l: BaseStyle?, config: BottomDialogConfig) {
    if (l == null) return
    val context = ApplicationWrapper.getInstance()
    // 背景 drawable + 位置/动画
    if (l.getShowType() == 3) {
        // Show type 3 is full screen, transparent, non-cancelable and fades in. It ignores the
        // style's background, size and cancelable settings.
        config.setMargin(0)
        config.setBackground(ColorDrawable(Color.TRANSPARENT))
        config.setCancelable(false)
        config.setGravity(Gravity.CENTER)
        config.setAnimationRes(DialogAnimRes.DialogAnimFade)
        config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        config.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    } else {
        val bgImage = l.createGradientDrawable()
        val gradientDrawable = GradientDrawable().apply {
            // Alpha 0..1 is scaled to 0..255, e.g. 0.5 → 127.
            setColor(ColorUtils.setAlphaComponent(l.getBackgroundColor(), (l.getBackgroundAlpha() * 255).toInt()))
            l.applyCorners(this)
        }
        // The optional image is layered above the color fill.
        config.setBackground(
            if (bgImage != null)
                LayerDrawable(arrayOf(gradientDrawable, bgImage))
            else gradientDrawable
        )
        config.setCancelable(l.isCancelable())
        when (l.getShowType()) {
            0 -> {
                config.setAnimationRes(DialogAnimRes.TopDialogAnimFade)
                config.setDimEnabled(true)
                config.setWidth(DimensionUtils.dpToPx(l.getWidthDp()))
                // Height is a ratio of the pixel width, e.g. 300px × 0.5 → 150px.
                config.setHeight((config.getWidth() * l.getHeightRatio()).toInt())
                config.setGravity(Gravity.CENTER)
            }
            2 -> {
                config.setAnimationRes(DialogAnimRes.RightDialogAnim)
                config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                // Height is derived from screen width, not screen height, e.g. 1080px × 0.8 →
                // 864px.
                config.setHeight((DimensionUtils.getScreenWidth(context) * l.getHeightRatio()).toInt())
                config.setGravity(
                    when (l.getVerticalPosition()) {
                        1 -> Gravity.TOP or Gravity.RIGHT
                        2 -> Gravity.BOTTOM or Gravity.RIGHT
                        else -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    }
                )
            }
            else -> {
                // Any other show type is a full-width bottom sheet with no animation set here.
                config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                config.setHeight((DimensionUtils.getScreenWidth(context) * l.getHeightRatio()).toInt())
                config.setGravity(Gravity.BOTTOM)
            }
        }
    }
    config.setDraggable(l.isDraggable())
    config.setImmersive(l.isImmersive())
    // This runs for every show type, including 3. A mask alpha of 0 or more overrides the color's
    // alpha. A negative alpha means the mask color's own alpha is used.
    if (l.getMaskColor() != Color.TRANSPARENT || l.getMaskAlpha() >= 0f) {
        config.setDimEnabled(true)
        if (l.getMaskAlpha() >= 0f) {
            config.setDimAmount(l.getMaskAlpha())
        } else {
            config.setDimAmount(Color.alpha(l.getMaskColor()) / 255f)
        }
    }
}
