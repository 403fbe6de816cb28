/*
 * Shows a bottom bar whose only wired action is a close button that finishes the hosting activity.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.profile.databinding.MaskBottomBinding
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.LayoutRes5
import unnamed.PersonViewModel
import unnamed.ViewHost

class MaskBottomPlugin(locator: ViewHost, val activity: FragmentActivity) :
    PluginBase<MaskBottomBinding, PersonBottomUI>(locator, activity) {

    private val viewModelLazy by lazy {
        ViewModelProvider(activity).get(PersonViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutRes5.layout_mask_person_bottom

    override fun bindMeta(meta: PersonBottomUI, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        binding?.let {
            // closeButton is nullable in the binding, so the listener is set only when the layout
            // provides that view.
            it.closeButton?.setOnClickListener(::onCloseClick)
        }
    }

    private fun onCloseClick(v: View) {
        // Finishing the activity closes the whole profile screen, not just this bar.
        activity.finish()
    }
}
