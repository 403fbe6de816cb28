/*
 * Profile fragment that builds an immersive helper from its host activity, wraps it in a
 * PersonDetailBindingHelper, and registers that helper with FragmentBase.
 */
package com.netease.bae.profile.person

import android.os.Bundle
import android.view.View
import com.netease.appcommon.base.FragmentBase
import unnamed.ImmersiveFragmentHelper
import unnamed.ImmersiveHost
import unnamed.ToolbarController

/**
 * page to display person detail info
 */
class PersonDetailFragment : FragmentBase(), ImmersiveHost {

    private var bindingHelper: PersonDetailBindingHelper? = null

    /**
     * Toolbar clicks and icon long-clicks are intentionally no-ops.
     */
    override fun onToolbarClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val immersiveKitKatHelper = ImmersiveFragmentHelper<PersonDetailFragment, ToolbarController<PersonDetailFragment>>(requireActivity())
        // The helper is stored so getBindingHelper can return it; getBindingHelper returns null
        // before onCreate has run.
        val bindingHelper = PersonDetailBindingHelper(immersiveKitKatHelper)
        this.bindingHelper = bindingHelper
        addHelper(bindingHelper)

    }

    override fun onIconLongClick(view: View) {}

    fun getBindingHelper(): PersonDetailBindingHelper? = bindingHelper

}
