/*
 * Supplies the view host that places the level-enter banner's view. Each LevelEnterHolder adds the
 * view to the binding's slotsContainer at wrap-content size with a 16 dp start margin. It also
 * gives the view the levelEnterContainer id and anchors it after the room slot and reward slot
 * containers.
 */
package com.netease.cloudmusic.live.demo.enter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.utils.dp
import unnamed.ViewGroupHolder
import unnamed.ViewHost
import unnamed.ViewHostFactory
import unnamed.ViewIds5
import unnamed.addViewWithAnchor
import unnamed.setAnchorAfterIds

/**
 * Every create call wraps the same binding.slotsContainer in a new holder; the requested class is
 * ignored.
 */
class LevelEnterFactory(
    private val binding: LiveInfoLayoutBinding
) : ViewHostFactory {
    class LevelEnterHolder(
        container: LinearLayout
    ) : ViewGroupHolder<LinearLayout>(container) {
        override fun attachView(view: View) {
            val level = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            level.marginStart = 16.dp()

            view.id = ViewIds5.levelEnterContainer
            // Places the level-enter view after the slot containers
            view.setAnchorAfterIds(
                arrayOf(ViewIds5.roomSlotContainer, ViewIds5.roomRewardSlotContainer)
            )
            container.addViewWithAnchor(
                view,
                level
            )
        }
    }

    /**
     * A new holder is built on every call, but all holders share the one slotsContainer, so views
     * attached through different holders land in the same container.
     */
    override fun create(clazz: Class<*>): ViewHost {
        return LevelEnterHolder(
            binding.slotsContainer
        )
    }
}
