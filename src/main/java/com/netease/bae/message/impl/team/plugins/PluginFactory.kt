/*
 * Lazily wraps three views of one FitWindowLayoutBinding: contentLayout as a TeamInputItemHolder,
 * rightPanel as contentFrame and leftPanel as actionFrame. Each wrapper is built on first access
 * and reused after that.
 */
package com.netease.bae.message.impl.team.plugins

import android.widget.FrameLayout
import com.netease.bae.message.databinding.FitWindowLayoutBinding
import unnamed.ConstraintLayoutFactory
import unnamed.ViewGroupHolder

class PluginFactory(val binding: FitWindowLayoutBinding) {

    val itemHolder: ConstraintLayoutFactory by lazy {
        TeamInputItemHolder(binding.contentLayout)
    }

    val contentFrame: ViewGroupHolder<FrameLayout> by lazy {
        ViewGroupHolder(binding.rightPanel)
    }

    val actionFrame: ViewGroupHolder<FrameLayout> by lazy {
        ViewGroupHolder(binding.leftPanel)
    }

}
