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

/**
 * Chooses the bottom bar plugin for each FocusStatus value. Every plugin attaches into
 * binding.bottom.
 */
class PersonBottomPlugin(
    private val host: FragmentActivity,
    private val binding: ProfileBinding
) : PluginDispatcher<PersonBottomUI, InfoBinder<PersonBottomUI>>() {

    private val chatAttacher = ChatAttacher(binding.bottom)
    private val tapAttacher = TapAttacher(binding.bottom)

    override fun createPlugin(itemType: Int): InfoBinder<PersonBottomUI> {
        // Mask(3) and any unknown itemType both fall through to MaskBottomPlugin.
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
        // No default model is supplied for any itemType.
        return null
    }

    class ChatAttacher(c: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(c) {
        override fun attachView(view: View) {
            // A zero size with all four sides constrained to the parent (id 0) makes the view fill
            // the container.
            val lp = ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = 0
                it.bottomToBottom = 0
                it.startToStart = 0
                it.endToEnd = 0
            }
            container.addViewWithAnchor(view, lp)
        }
    }

    class TapAttacher(c: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(c) {
        override fun attachView(view: View) {
            // 46dp tall and vertically centred, with 33dp of space on each side.
            val lp = ConstraintLayout.LayoutParams(0, DimensionUtils.dpToPx(46f)).also {
                it.topToTop = 0
                it.bottomToBottom = 0
                it.startToStart = 0
                it.endToEnd = 0
                it.marginStart = DimensionUtils.dpToPx(33f)
                it.marginEnd = DimensionUtils.dpToPx(33f)
            }
            container.addViewWithAnchor(view, lp)
        }
    }

    /**
     * Each value is the itemType key used by createViewHolder.
     */
    enum class FocusStatus(val value: Int) {
        No_Focused(0),
        Focused(1),
        Goddess(2),
        Mask(3),
    }
}
