/*
 * Shows a centered loading dialog with the pay_loading_view layout, a transparent background and a
 * dimmed screen behind it.
 */
package com.netease.bae.pay.impl

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.bottom.CommonDialogFragment
import unnamed.R
import unnamed.BottomDialogConfig

class PayLoading : CommonDialogFragment() {
    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setHeight(-2)
            setWidth(-2)
            setGravity(Gravity.CENTER)
            // Touches outside do not close it and it cannot be dragged away.
            setCancelOnTouchOutside(false)
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setDimEnabled(true)
            setDraggable(false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout parameters, and the dialog
        // attaches the returned view itself.
        return inflater.inflate(R.layout.pay_loading_view, container, false)
    }
}
