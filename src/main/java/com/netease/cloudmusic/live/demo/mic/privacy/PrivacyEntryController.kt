package com.netease.cloudmusic.live.demo.mic.privacy

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.cloudmusic.live.demo.databinding.PrivacyOptionBinding
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta
import com.netease.cloudmusic.live.demo.mic.v2.MicPositionCpFlipperPresenter
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class PrivacyEntryController(
    val host: Fragment,
    val binding: PrivacyOptionBinding,
    val layoutId: Int
) {

    // Places each child between the position0 and position1 views, aligned to position0's top.
    class GroundChildAdder(container: ConstraintLayout) :
        ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            // Size 60x76dp and margin 12dp. The +0.5f rounds to the nearest pixel instead of
            // truncating, so at density 2.75, 60dp gives 165.5 and becomes 165.
            container.addView(view, ConstraintLayout.LayoutParams(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, appDisplayMetrics) + 0.5f).toInt(),
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76f, appDisplayMetrics) + 0.5f).toInt()
            ).also {
                it.topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, appDisplayMetrics) + 0.5f).toInt()
                it.startToEnd = ViewIds.position0
                it.endToStart = ViewIds.position1
                it.topToTop = ViewIds.position0
            })
        }
    }

    private val viewModel by lazy { MicPositionCpVm.create() }

    private val presenter by lazy {
        MicPositionCpFlipperPresenter(
            host,
            layoutId,
            GroundChildAdder(binding.leftLayout)
        )
    }

    private val flippersObserver = Observer<List<MicPositionCpFlipperMeta>> { presenter.render(it) }

    /**
     * Observes with the fragment's lifecycle until clear(). The presenter is only built on the first
     * emission, and every later list replaces what it shows.
     */
    init {
        viewModel.slot1Flippers.observe(host, flippersObserver)
    }

    /**
     * Removes the slot1Flippers observer and renders null to hide the presenter's content.
     */
    fun clear() {
        viewModel.slot1Flippers.removeObserver(flippersObserver)
        presenter.render(null)
    }

}
