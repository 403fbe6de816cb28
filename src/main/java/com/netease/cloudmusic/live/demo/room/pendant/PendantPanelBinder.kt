/*
 * Shows or hides a pendant panel inside the live info layout according to the pendant records held
 * by PendantViewModel. The constructor subscribes to distinctPendantRecords for the host
 * fragment's lifecycle. The panel is built lazily by PendantPanelFactory, which places entry views
 * in the remainTask ConstraintLayout and creates RoomPendentEntryViewHolder entries.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.pendant.PendantEntryPlugin2
import com.netease.cloudmusic.live.demo.pendant.PendantEntryViewHolder
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ConstraintLayoutFactory
import unnamed.LayoutIds5
import unnamed.showOrHide

class PendantPanelBinder(host: Fragment, binding: LiveInfoLayoutBinding) {

    private val viewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(PendantViewModel::class.java)
    }

    private val pendantPanel by lazy(PendantPanelFactory(host, binding))

    /**
     * showOrHide runs on every emission, even an empty or null one, so the first emission of any
     * kind creates the panel. setPendants runs only for a non-empty list, which is why the !!
     * cannot fail.
     */
    init {
        viewModel.distinctPendantRecords.observe(host) { records ->
            val show = !records.isNullOrEmpty()
            pendantPanel.showOrHide(show)
            if (show) {
                pendantPanel.setPendants(records!!)
            }
        }
    }

    private class PendantPanelFactory(
        private val host: Fragment,
        private val binding: LiveInfoLayoutBinding
    ) : () -> PendantEntryPlugin2 {

        override fun invoke(): PendantEntryPlugin2 {
            val layout = binding.liveInfoPanel.remainTask
            return PendantEntryPlugin2(host, PendantLayoutAttacher(layout), PendantViewHolderFactory)
        }

        private class PendantLayoutAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
            /**
             * The cast throws ClassCastException unless the view already carries
             * ConstraintLayout.LayoutParams. Start and end are both tied to the parent, and
             * marginEnd offsets the view by 4.5dp converted to pixels.
             */
            override fun attachView(view: View) {
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = 16
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.marginEnd = DimensionUtils.dpToPx(4.5f)
                container.addView(view, params)
            }
        }

        private object PendantViewHolderFactory : (ViewGroup) -> PendantEntryViewHolder {
            override fun invoke(it: ViewGroup): PendantEntryViewHolder {
                // Inflating with the parent but with attachToRoot set to false gives the view
                // layout params from that parent without adding it; adding is left to the caller.
                val view = LayoutInflater.from(it.context).inflate(LayoutIds5.layout_pendant_item, it, false)
                return RoomPendentEntryViewHolder(view)
            }
        }
    }
}
