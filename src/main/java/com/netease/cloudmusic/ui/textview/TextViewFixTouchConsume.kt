/*
 * Makes a TextView's touch result report whether a link was hit instead of what super returns.
 * linkHit is cleared before each dispatch, and code running inside super.onTouchEvent can set it.
 * Setting consumeTouch returns the base result instead.
 */
package com.netease.cloudmusic.ui.textview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

open class TextViewFixTouchConsume @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle):
    AppCompatTextView(context,attrs, defStyleAttr) {

        private var consumeTouch = false

        var linkHit = false

        override fun onTouchEvent(event: MotionEvent): Boolean {
            return if (consumeTouch) {
                super.onTouchEvent(event)
            }
            else {
                linkHit = false
                super.onTouchEvent(event)
                // The result of super is discarded, and only linkHit decides whether the event
                // counts as consumed.
                linkHit
            }
        }

    }
