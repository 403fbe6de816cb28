/*
 * View helpers for alpha fades, debounced click listeners (also bindable in data-binding layouts
 * as onDebounceClick) and a width that counts GONE views as zero.
 */
package com.netease.cloudmusic.utils

import android.view.View
import androidx.databinding.BindingAdapter

fun View.animAlpha(show: Boolean, duration: Long = 300, immediate: Boolean = false) {
	if (show) {
		// With immediate, alpha is first reset to 0 so the fade always runs in from hidden;
		// otherwise a view already at 1 is left as it is.
		if (immediate) alpha = 0f else if (alpha == 1f) return
		animate().alpha(1f).setDuration(duration)
	} else {
		if (immediate) alpha = 1f else if (alpha == 0f) return
		animate().alpha(0f).setDuration(duration)
	}
}

fun View.setOnDebounceClickListener(listener: View.OnClickListener?) {
	if (listener != null) {
		setOnClickListener(OnDebounceClickListener(listener))
	} else {
		setOnClickListener(null)
	}
}

@BindingAdapter("onDebounceClick")
fun debounceClickListener(v: View, listener: View.OnClickListener?) {
	v.setOnDebounceClickListener(listener)
}

/**
 * 因为View是用VISIBLE/INVISIBLE/GONE来设置的三种状态，但是有的View的width也会给出来，
 * 导致如果采用View.width来计算可能会错乱。
 * 需要在View是GONE(不可见时)==0，否则显示实际宽度
 */
fun View.getVisibleWidth(margin: Int = 0): Int {
	// INVISIBLE views still count: a GONE view with margin 8 gives 0, while a visible or invisible
	// view measured at 100 gives 108.
	return if (visibility == View.GONE) {
		0
	} else {
		measuredWidth + margin
	}
}
