/*
 * Picks one of four bottom plugins for a profile screen by item type and gives each an attacher
 * that places its view inside binding.bottom. The chat-style plugins share one full-size attacher,
 * and the tap-style plugins share one 46dp bar attacher.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.profile.databinding.ProfileBinding
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder
import unnamed.InfoBinder
import unnamed.addViewWithAnchor

class PersonBottomPlugin(
    private val host: FragmentActivity,
    private val binding: ProfileBinding
) : PluginDispatcher<PersonBottomUI, InfoBinder<PersonBottomUI>>() {

    /**
     * One instance of each attacher is made per dispatcher and shared by every plugin it creates,
     * so all of them add views to the same binding.bottom container.
     */
    private val chatAttacher = ChatAttacher(binding.bottom)
    private val tapAttacher = TapAttacher(binding.bottom)

    override fun createPlugin(itemType: Int): InfoBinder<PersonBottomUI> {
        // Values 0 and 1 use the chat attacher; 2 and any unmatched value, such as 3 (Mask) or 7,
        // get a tap-attacher plugin.
        val p = when (itemType) {
            FocusStatus.No_Focused.value -> {
                NormalBottomPlugin(chatAttacher, host)
            }
            FocusStatus.Goddess.value -> {
                GoddessBottomPlugin(tapAttacher, host)
            }
            FocusStatus.Focused.value -> {
                FocusedPersonBottomPlugin(chatAttacher, host)
            }
            else -> {
                MaskBottomPlugin(tapAttacher, host)
            }
        }
        return p
    }

    override fun createMeta(itemType: Int): PersonBottomUI? {
        // No meta is created here for any item type.
        return null
    }

    class ChatAttacher(c: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(c) {
        override fun attachView(view: View) {
            // MATCH_CONSTRAINT with all four sides tied to the parent makes the view fill
            // binding.bottom in both directions.
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            container.addViewWithAnchor(view, lp)
        }
    }

    class TapAttacher(c: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(c) {
        override fun attachView(view: View) {
            // A fixed 46dp height, centred vertically, spanning the width minus 33dp on each side.
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, DimensionUtils.dpToPx(46f)).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.marginStart = DimensionUtils.dpToPx(33f)
                it.marginEnd = DimensionUtils.dpToPx(33f)
            }
            container.addViewWithAnchor(view, lp)
        }
    }

    enum class FocusStatus(val value: Int) {
        No_Focused(0),
        Focused(1),
        Goddess(2),
        Mask(3),
    }
}
