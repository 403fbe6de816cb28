/*
 * Shows family notifications inside a live info layout. Construction runs init, which observes
 * FamilyViewModel.notifyLive with the fragment's viewLifecycleOwner, so the host fragment must
 * already have its view. Each non-null value goes to FamilyNoticeContainerPlugin, which is built
 * lazily on the first notification. Its PagedLayoutAttacher adds the notice view below iconMore.
 */
package com.netease.cloudmusic.live.demo.family.holder

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.plugins.FamilyNoticeContainerPlugin
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

class FamilyNotifyBinder(
    host: Fragment,
    binding: LiveInfoLayoutBinding,
) {
    private val viewModel: FamilyViewModel by lazy { FamilyViewModel.get() }

    /**
     * Not built until onNotify first runs, so a binder that never receives a notification never
     * creates the plugin.
     */
    private val plugins: FamilyNoticeContainerPlugin by lazy {
        FamilyNoticeContainerPlugin(
            host,
            PagedLayoutAttacher(binding.liveContainer),
        )
    }

    // 订阅家族通知，并交给插件处理。
    private fun subscribeNotify(host: Fragment) {
        // Null emissions are ignored. Observation stops when the fragment's view is destroyed.
        viewModel.notifyLive
            .observe(host.viewLifecycleOwner) { it?.let { notify -> onNotify(notify) } }
    }

    private fun onNotify(notify: FamilyNotify) {
        plugins.show(notify)
    }

    // 将通知视图放在 iconMore 下方。
    private class PagedLayoutAttacher(pagedLayout: PagedConstraintLayout) : ConstraintLayoutFactory(pagedLayout) {
        override fun attachView(view: View) {
            // Each size is converted from dp to px with +0.5 before truncating, so it rounds to
            // the nearest pixel. At density 2.75, 102dp is 280.5 and becomes 281 px, and 24dp is
            // 66.0 and becomes 66 px.
            container.addView(view, ConstraintLayout.LayoutParams(
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    102F,
                    appDisplayMetrics
                ) + 0.5F).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24F,
                    appDisplayMetrics
                ) + 0.5F).toInt(),
            ).apply {
                marginStart = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    appDisplayMetrics
                ) + 0.5F).toInt()
                topMargin = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    9F,
                    appDisplayMetrics
                ) + 0.5F).toInt()
                // Aligns the notice's start edge with the parent and its top with the bottom of
                // iconMore, so iconMore must be in the same ConstraintLayout.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.iconMore
            })
        }
    }

    /**
     * Runs after the property initializers; both properties are lazy, so the subscription itself
     * creates only the view model.
     */
    init {
        subscribeNotify(host)
    }
}
