/*
 * Builds a StateListDrawable from optional ImplicitBase layers for the normal, pressed, selected
 * and disabled states, with an optional tint and corner radius. Setters fill the fields in any
 * order, and build then reads them once. Without a normal layer, build returns null. The pressed
 * layer falls back to normal combined with tint, or plain normal, and each layer gets the corner
 * attached before it is built.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * 表示按压、选中态的背景切换
 */
class SelectorDrawableBuilder : DrawableBuilder{

    private var normal: ImplicitBase? = null

    private var disabled: ImplicitBase? = null

    // 表示按压态
    private var pressed: ImplicitBase? = null

    /**
     * Overlay combined through ShapeDsl.combine with normal or selected to derive a pressed look
     * when no explicit pressed layer is set.
     */
    private var tint: ImplicitBase? = null

    @Suppress("GrazieInspection")
    private var selected: ImplicitBase? = null

    /**
     * Applied to every state's layer through applyCorner; when null, the layers are used as set.
     */
    private var corner: CornerRadius? = null

    override fun build(): Drawable? {
        // Normal is required because it fills the default state and is the base of the derived
        // pressed layer.
        val normal = normal ?: return null
        val disabled = disabled
        val tint = tint
        val selected = selected
        val corner = corner
        // Example: with normal N, tint T and no pressed layer, pressed becomes combine(N, T);
        // without a tint it is N itself.
        val pressed = pressed ?: if (tint != null) let {
            ShapeDsl.combine(normal, tint)
        } else {
            normal
        }

        val drawable = StateListDrawable()
        // StateListDrawable uses the first state set that matches. That is why the more specific
        // selected-and-pressed and selected entries come before plain pressed, and the empty set
        // comes last to catch everything else.
        if (selected != null) {
            drawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_selected,
                    android.R.attr.state_pressed
                ),
                applyCorner(this.pressed ?: let {
                    if (tint != null) let {
                        ShapeDsl.combine(selected, tint)
                    } else {
                        selected
                    }
                }, corner)?.build()
            )
            drawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_selected,
                ),
                applyCorner(selected, corner)?.build()
            )
            drawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed
                ),
                applyCorner(pressed, corner)?.build()
            )
            // The negative state_enabled value matches views that are not enabled. A null disabled
            // layer passes a null drawable for this state.
            drawable.addState(
                intArrayOf(-android.R.attr.state_enabled),
                applyCorner(disabled, corner)?.build()
            )
            drawable.addState(
                intArrayOf(),
                applyCorner(normal, corner)?.build()
            )
        } else {
            // Without a selected layer, only the pressed, disabled and default entries are added,
            // in the same priority order.
            drawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed
                ),
                applyCorner(pressed, corner)?.build()
            )
            drawable.addState(
                intArrayOf(-android.R.attr.state_enabled),
                applyCorner(disabled, corner)?.build()
            )
            drawable.addState(
                intArrayOf(),
                applyCorner(normal, corner)?.build()
            )
        }
        return drawable
    }

    private fun applyCorner(
        drawable: ImplicitBase?,
        corner: CornerRadius?,
    ): ImplicitBase? {
        // The corner is attached only when both layer and corner exist; otherwise the layer passes
        // through unchanged, even if it is null.
        return if (drawable != null && corner != null) {
            ShapeDsl.attachCorner(drawable, corner)
        } else {
            drawable
        }
    }

    fun setCorner(corner: CornerRadius?) {
        this.corner = corner
    }

    fun setDisabled(disabled: ImplicitBase?) {
        this.disabled = disabled
    }

    fun setNormal(normal: ImplicitBase?) {
        this.normal = normal
    }

    fun setTint(tint: ImplicitBase?) {
        this.tint = tint
    }

    /**
     * 按压时的背景
     */
    fun setPressed(pressed: ImplicitBase?) {
        this.pressed = pressed
    }

    fun setSelected(selected: ImplicitBase?) {
        this.selected = selected
    }
}
