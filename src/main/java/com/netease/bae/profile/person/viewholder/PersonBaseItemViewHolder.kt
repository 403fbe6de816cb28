/*
 * Renders a profile's base-info row by binding up to three plugins, each into its own
 * ConstraintLayout container from the binding. Each plugin is built lazily on first use from the
 * host fragment and a container subclass that controls how the plugin's view is attached. render
 * acts only on PersonUserBase items. It always binds the two info plugins and shows the
 * certification block only for users who should show real-person status but are not yet confirmed.
 * It then flushes the data binding.
 */
package com.netease.bae.profile.person.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.bae.profile.databinding.PersonBaseInfoItemBinding
import com.netease.bae.profile.person.CertificationInfoPlugin
import com.netease.bae.profile.person.PersonBaseInfoPlugin
import com.netease.bae.profile.person.PersonBaseInfoPlugin2
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setMarginTop
import unnamed.ConstraintLayoutFactory
import unnamed.ItemClickListener

class PersonBaseItemViewHolder(val binding: PersonBaseInfoItemBinding, val host: Fragment) :
    TypeBindingViewHolder<Any?, PersonBaseInfoItemBinding>(binding) {

    /**
     * A PersonBaseInfoPlugin attached to baseInfoContainer, built on the first PersonUserBase
     * render.
     */
    private val personBaseInfo2Plugin by lazy {
        PersonBaseInfoPlugin(BaseInfoPluginContainer(binding.baseInfoContainer), host)
    }

    /**
     * A PersonBaseInfoPlugin2 attached to allBaseInfoContainer.
     */
    private val personBaseInfoPlugin by lazy {
        PersonBaseInfoPlugin2(AllBaseInfoPluginContainer(binding.allBaseInfoContainer), host)
    }

    /**
     * Built only the first time the certification block is shown, so rows that always hide it
     * never create it.
     */
    private val personBaseCertificationPlugin by lazy {
        CertificationInfoPlugin(CertificationPluginContainer(binding.certificationContainer), host)
    }

    override fun render(item: Any?, position: Int, clickListener: ItemClickListener<Any?>?) {
        super.render(item, position, clickListener)
        // Any other item type leaves the row as it was and skips executePendingBindings.
        if (item is PersonUserBase) {
            personBaseInfoPlugin.bind(item)
            personBaseInfo2Plugin.bind(item)
            // For example, showRealMan true with a null userBase shows the block. A userBase whose
            // realMan equals the Success value hides it. showRealMan false hides it whatever the
            // status.
            if (item.showRealMan && (item.userBase == null || item.userBase?.realMan != RealPeopleStatus.Success.value)) {
                binding.certificationContainer.visibility = View.VISIBLE
                personBaseCertificationPlugin.bind(item)
                // The 12dp top margin is set again on every visible render, because the
                // certification container has no margin of its own.
                binding.certificationContainer.setMarginTop(DimensionUtils.dpToPx(12.0f))
            } else {
                // GONE removes the block from layout. The plugin is not rebound, so a recycled
                // holder keeps its earlier content hidden.
                binding.certificationContainer.visibility = View.GONE
            }
            // Flushes pending binding changes now rather than on the next frame, so the row is up
            // to date before it is laid out.
            binding.executePendingBindings()
        }
    }

    /**
     * Fills the width and leaves 12dp below the attached view.
     */
    class BaseInfoPluginContainer(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // The view is pinned to the parent's top-start edge.
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomMargin = DimensionUtils.dpToPx(12.0f)
            })
        }
    }

    /**
     * Same constraints and 12dp bottom margin as BaseInfoPluginContainer, but used for
     * allBaseInfoContainer.
     */
    class AllBaseInfoPluginContainer(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomMargin = DimensionUtils.dpToPx(12.0f)
            })
        }
    }

    /**
     * No bottom margin here; spacing above comes from the top margin that render sets.
     */
    class CertificationPluginContainer(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }
}
