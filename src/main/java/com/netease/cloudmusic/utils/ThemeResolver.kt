/*
 * Reads which resource id a theme attribute points to in the context's theme, returning the
 * fallback (0 in the two-argument form) when the attribute holds no resource.
 */
package com.netease.cloudmusic.utils

import android.content.Context
import androidx.annotation.AttrRes

class ThemeResolver {
	companion object {
		@JvmStatic
		fun resolveColorId(context: Context, @AttrRes attr: Int) = resolveColorId(context, attr, 0)

		@JvmStatic
		fun resolveColorId(context: Context, @AttrRes attr: Int, fallback: Int): Int {
			val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
			try {
				return array.getResourceId(0, fallback)
			} finally {
				// Runs in finally so the TypedArray is recycled even if the read throws.
				array.recycle()
			}
		}
	}

}
