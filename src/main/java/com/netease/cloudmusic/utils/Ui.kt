/*
 * Kotlin helpers for views. They convert dp and sp using the application's display metrics, and
 * set margins, padding and compound drawables. They also add press feedback, find the
 * FragmentActivity behind a context, and register broadcast receivers that are unregistered when a
 * lifecycle ends. The margin setters share updateMargins, so views whose layout params have no
 * margins are left alone.
 */
package com.netease.cloudmusic.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * The display metrics of the application's resources.
 */
val appDisplayMetrics: DisplayMetrics
    get() = ApplicationWrapper.getInstance().resources.displayMetrics

/**
 * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 1 dp is 2.75, plus
 * 0.5 gives 3.25, which becomes 3 px. Negative values truncate toward zero.
 */
fun Int.dp(): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), appDisplayMetrics) + 0.5f).toInt()

fun Float.dp(): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, appDisplayMetrics) + 0.5f).toInt()

/**
 * Same conversion without rounding, for sub-pixel sizes.
 */
fun Int.dpF(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), appDisplayMetrics)

/**
 * Any Number goes through Float.dp(), so it rounds the same way.
 */
fun dp(value: Number): Int = value.toFloat().dp()

fun dpF(value: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), appDisplayMetrics)

/**
 * COMPLEX_UNIT_SP follows the user's font scale. The result is not rounded.
 */
fun Int.sp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), appDisplayMetrics)

val Int.sp: Float
    get() = sp()

/**
 * null when the view has no layout params or they carry no margins.
 */
private fun View.marginParams(): ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams

private fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val lp = marginParams() ?: return
    lp.block()
    // Assigning layoutParams again requests a new layout. Changing the fields in place alone would
    // not show up.
    layoutParams = lp
}

fun View.setMarginTop(px: Int) = updateMargins { topMargin = px }

fun View.setMarginBottom(px: Int) = updateMargins { bottomMargin = px }

/**
 * marginStart is resolved against the view's layout direction.
 */
fun View.setMarginStart(px: Int) = updateMargins { marginStart = px }

fun View.setMarginEnd(px: Int) = updateMargins { marginEnd = px }

var View.marginTop: Int
    get() = marginParams()?.topMargin ?: 0
    /**
     * The setter would otherwise compile to setMarginTop(View, int), which clashes with the
     * function of that name.
     */
    @JvmName("assignMarginTop")
    set(value) = setMarginTop(value)

fun View.setPaddingTop(px: Int) = setPadding(paddingLeft, px, paddingRight, paddingBottom)

fun View.setPaddingBottom(px: Int) = setPadding(paddingLeft, paddingTop, paddingRight, px)

fun View.setPaddingLeft(px: Int) = setPadding(px, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(px: Int) = setPadding(paddingLeft, paddingTop, px, paddingBottom)

/**
 * Start and end follow layout direction; left and right do not.
 */
fun View.setPaddingStart(px: Int) = setPaddingRelative(px, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEnd(px: Int) = setPaddingRelative(paddingStart, paddingTop, px, paddingBottom)

fun TextView.setDrawableLeft(drawable: Drawable?) {
    // Order is left, top, right, bottom, and the other three are kept. The new drawable must
    // already have bounds, because setCompoundDrawables uses them as given.
    val d = compoundDrawables
    setCompoundDrawables(drawable, d[1], d[2], d[3])
}

fun TextView.setDrawableRight(drawable: Drawable?) {
    val d = compoundDrawables
    setCompoundDrawables(d[0], d[1], drawable, d[3])
}

/**
 * Gives the view a pressed highlight: type 1 is round, any other type a rectangle with the given
 * corner radius (px).
 */
@BindingAdapter("pressBackgroundType", "pressBackgroundRadius")
fun setPressBackground(view: View, type: Int, radius: Float) {
    // The mask only limits where the ripple draws, so its colour just needs to be opaque.
    val mask = GradientDrawable().apply {
        setColor(Color.WHITE)
        if (type == 1) shape = GradientDrawable.OVAL else cornerRadius = radius
    }
    // Black at alpha 0x1A, about 10%. With null content there is no resting background, and any
    // earlier background is replaced.
    view.background = RippleDrawable(ColorStateList.valueOf(0x1A000000), null, mask)
}

/**
 * While pressed the view shrinks a little and fades; it comes back when released.
 */
fun View.pressStateScaleAndAlpha(scale: Float = 0.95f, alpha: Float = 0.7f) {
    // Replaces any touch listener already set on the view.
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.scaleX = scale; v.scaleY = scale; v.alpha = alpha
            }
            // CANCEL restores the view too, for example when a parent takes over the gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.scaleX = 1f; v.scaleY = 1f; v.alpha = 1f
            }
        }
        // Returning false lets clicks and other touch handling go on as usual.
        false
    }
}

/**
 * The FragmentActivity that a wrapped context stands for, or null.
 */
fun Context.getFragmentActivity(): FragmentActivity? {
    var ctx: Context? = this
    // Unwraps baseContext one step at a time until a FragmentActivity appears or the context is no
    // longer a wrapper.
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Registers the receiver for app broadcasts while the owner lives; it is unregistered when the
 * owner is destroyed.
 */
fun BroadcastReceiver.register(owner: LifecycleOwner, filter: IntentFilter) {
    // The application context is used, so the registration does not hold the owner's context.
    val context = ApplicationWrapper.getInstance().applicationContext
    // From API 33 the flag form exists, and RECEIVER_NOT_EXPORTED keeps out broadcasts from other
    // apps.
    if (Build.VERSION.SDK_INT >= 33) {
        context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(this, filter)
    }
    val receiver = this
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example one already removed elsewhere. That exception is ignored
            // here.
            try {
                context.unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
            }
        }
    })
}

/**
 * Registers a receiver for local broadcasts of this process until the activity is destroyed.
 */
fun FragmentActivity.registerLocal(info: BroadcastInfo) {
    // LocalBroadcastManager delivers only within this process.
    val manager = LocalBroadcastManager.getInstance(this)
    manager.registerReceiver(info.receiver, info.filter)
    // Unregisters on the activity's ON_DESTROY.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterReceiver(info.receiver)
    })
}
