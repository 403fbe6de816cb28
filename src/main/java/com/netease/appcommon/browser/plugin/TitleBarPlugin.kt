/*
 * Title-bar plugin that inflates the title_back_plugin layout, makes its icon close the host
 * activity, sizes its divider to the status bar height and shows a page counter. Subclasses add
 * views through addExtraViews, which onBindingCreated calls before it wires the icon. They read
 * the item stored by showPageCounter through currentItem.
 */
package com.netease.appcommon.browser.plugin

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.databinding.ConstraintContentBinding
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.StatusBarUtils
import unnamed.GiftItem
import unnamed.LayoutIds
import unnamed.StringResourceIds4
import unnamed.ViewGroupHolder
import unnamed.showOrHide

open class TitleBarPlugin(
    host: FragmentActivity,
    locator: ViewGroupHolder<ConstraintLayout>
) : PluginHolder<ConstraintContentBinding, Any>(locator, host) {
    protected val hostActivity: FragmentActivity = host

    fun showPageCounter(index: Int, total: Int, item: GiftItem?) {
        val application = ApplicationWrapper.getInstance()
        // index is zero-based, so index 0 with total 5 is formatted as 1 and 5. When getBinding()
        // returns null the text is skipped, but the item is still stored.
        getBinding()?.title?.text = application.getString(StringResourceIds4.common_index, index + 1, total)
        currentItem = item
    }

    override fun getLayoutId(): Int {
        return LayoutIds.title_back_plugin
    }

    override fun onBindingCreated(binding: ConstraintContentBinding) {
        super.onBindingCreated(binding)
        val constraintLayout = binding.root
        // Subclass views are added here, before the back-icon listener and the divider height are
        // set.
        addExtraViews(constraintLayout)
        binding.icon.setOnClickListener { hostActivity.finish() }
        val drawable = binding.icon.drawable
        // Lets the icon flip in right-to-left layouts.
        drawable?.isAutoMirrored = true
        // Pad the top of the title bar by the status bar height
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(hostActivity)
        val layoutParams = binding.divider.layoutParams
        layoutParams.height = statusBarHeight
        binding.divider.layoutParams = layoutParams
    }

    open fun addExtraViews(layout: ConstraintLayout) {}

    /**
     * Only showPageCounter writes this; subclasses can only read it.
     */
    protected var currentItem: GiftItem? = null
        private set

    init {
        showOrHide(true, "")
    }
}
