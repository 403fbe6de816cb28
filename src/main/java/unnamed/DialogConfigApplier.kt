/*
 * Turns a dialog style into settings on a bottom dialog config. A style that implements
 * DialogStyleProvider configures itself, and only such a style gets to adjust the dialog window.
 * Any other non-null style is translated by applyDefaults, which picks background, size, gravity
 * and animation from the show type, then sets dragging, immersion and dimming for every type.
 */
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
 * Provider styles replace the defaults outright rather than adding to them.
 */
fun applyConfig(style: BaseStyle?, config: BottomDialogConfig) {
    if (style is DialogStyleProvider) {
        style.applyConfig(config)
    } else {
        applyDefaults(style, config)
    }
}

fun applyDialogStyle(
    style: BaseStyle?,
    fragment: CommonDialogFragment,
    dialog: Dialog
) {
    if (style is DialogStyleProvider) {
        style.applyDialogWindow(fragment, dialog)
    }
}

fun applyDefaults(style: BaseStyle?, config: BottomDialogConfig) {
    // A null style leaves the config untouched.
    if (style == null) return
    val context = ApplicationWrapper.getInstance()
    // 背景 drawable + 位置/动画
    if (style.getShowType() == 3) {
        config.setMargin(0)
        config.setBackground(ColorDrawable(Color.TRANSPARENT))
        config.setCancelable(false)
        config.setGravity(Gravity.CENTER)
        config.setAnimationRes(DialogAnimRes.DialogAnimFade)
        config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        config.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    } else {
        val bgImage = style.createGradientDrawable()
        val gradientDrawable = GradientDrawable().apply {
            // The alpha is a 0–1 fraction scaled to 0–255, so 0.5 gives 127.
            setColor(ColorUtils.setAlphaComponent(style.getBackgroundColor(), (style.getBackgroundAlpha() * 255).toInt()))
            style.applyCorners(this)
        }
        // A style image is layered above the coloured fill, because later LayerDrawable layers
        // draw on top.
        config.setBackground(
            if (bgImage != null)
                LayerDrawable(arrayOf(gradientDrawable, bgImage))
            else gradientDrawable
        )
        config.setCancelable(style.isCancelable())
        when (style.getShowType()) {
            0 -> {
                config.setAnimationRes(DialogAnimRes.TopDialogAnimFade)
                config.setDimEnabled(true)
                config.setWidth(DimensionUtils.dpToPx(style.getWidthDp()))
                // Height follows the pixel width, so 300 px at ratio 1.2 gives 360 px.
                config.setHeight((config.getWidth() * style.getHeightRatio()).toInt())
                config.setGravity(Gravity.CENTER)
            }
            2 -> {
                config.setAnimationRes(DialogAnimRes.RightDialogAnim)
                config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                // Height scales with the screen width times the ratio, not with the screen height.
                config.setHeight((DimensionUtils.getScreenWidth(context) * style.getHeightRatio()).toInt())
                config.setGravity(
                    when (style.getVerticalPosition()) {
                        1 -> Gravity.TOP or Gravity.RIGHT
                        2 -> Gravity.BOTTOM or Gravity.RIGHT
                        else -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    }
                )
            }
            else -> {
                config.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                config.setHeight((DimensionUtils.getScreenWidth(context) * style.getHeightRatio()).toInt())
                config.setGravity(Gravity.BOTTOM)
            }
        }
    }
    config.setDraggable(style.isDraggable())
    config.setImmersive(style.isImmersive())
    // A non-negative mask alpha wins over the mask colour. With a transparent colour and a
    // negative alpha, nothing here changes dimming, so the value set earlier, if any, stays.
    if (style.getMaskColor() != Color.TRANSPARENT || style.getMaskAlpha() >= 0f) {
        config.setDimEnabled(true)
        if (style.getMaskAlpha() >= 0f) {
            config.setDimAmount(style.getMaskAlpha())
        } else {
            // Dim comes from the colour's own alpha, so an alpha of 0x80 gives 128/255, about 0.5.
            config.setDimAmount(Color.alpha(style.getMaskColor()) / 255f)
        }
    }
}
