/*
 * A toolbar whose overrides each pass straight to NeteaseMusicToolbar: layout params keep the
 * Toolbar.LayoutParams return type, and titles go through unchanged.
 */
package com.netease.appcommon.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.netease.cloudmusic.ui.NeteaseMusicToolbar

class BaeToolbar(context: Context?, attrs: AttributeSet?) : NeteaseMusicToolbar(context, attrs) {
    override fun generateDefaultLayoutParams(): Toolbar.LayoutParams {
        return super.generateDefaultLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): Toolbar.LayoutParams {
        return super.generateLayoutParams(attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): Toolbar.LayoutParams {
        return super.generateLayoutParams(p)
    }

    override fun setTitle(sequence: CharSequence?) {
        super.setTitle(sequence)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
    }
}
