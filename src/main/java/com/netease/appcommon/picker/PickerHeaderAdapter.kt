/*
 * Chooses which header plugin fills the activity's pickerHeader container. On construction it
 * renders type 1 when the intent has "need_select_video" set, and 0 otherwise. createPlugin maps 1
 * to ImagePickerHeadPlugin and every other type to NormalPickerHeadPlugin. Each plugin gets a
 * holder that adds its view to that same container. The header carries no data, so createMeta
 * always returns null.
 */
package com.netease.appcommon.picker

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.InfoBinder
import unnamed.ViewIds

internal class PickerHeaderAdapter(
    private val host: FragmentActivity
) : PluginDispatcher<Any, InfoBinder<Any>>() {
    init {
        render(
            when {
                // This is the same flag that makes ImagePickerHeadPlugin add its video tab, so the
                // two-tab header is chosen exactly when that tab would exist.
                host.intent.getBooleanExtra("need_select_video", false) -> 1
                else -> 0
            }
        )
    }

    override fun createMeta(status: Int): Any? {
        return null
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        // Any type other than 1, not only 0, falls back to the single-title header.
        return when(holderType){
            1 -> ImagePickerHeadPlugin(
                host,
                ImageHeaderHolder(host.findViewById(ViewIds.pickerHeader))
            )
            else -> NormalPickerHeadPlugin(
                host,
                NormalHeaderHolder(host.findViewById(ViewIds.pickerHeader))
            )
        }
    }

    /**
     * Both holders add the view at full width and 44dp high, rounded to the nearest pixel. At
     * density 3.0 this gives 132 + 0.5, truncated to 132 px. At 2.625 it gives 115.5 + 0.5, which
     * is 116 px.
     */
    private class ImageHeaderHolder(container: ConstraintLayout) : ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            (container as ConstraintLayout).addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, appDisplayMetrics) + 0.5f).toInt()
                ).apply {
                    // Pinning all four edges to the parent keeps the 44dp header centred in the
                    // container when the container is taller.
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
    }

    /**
     * Lays the view out exactly as ImageHeaderHolder does: full width, 44dp high, centred in the
     * pickerHeader container.
     */
    private class NormalHeaderHolder(container: ConstraintLayout) : ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            (container as ConstraintLayout).addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, appDisplayMetrics) + 0.5f).toInt()
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
    }

    companion object {
    }
}
