/*
 * Builds a dialog with title and content text, a close control wired to config.customView's click,
 * and one button bound to the first ActionButton among the config items.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.appcommon.databinding.SimpleButtonDialogBinding

class SimpleButtonDialog : BaeDialog() {
    private fun bindButton(button: TextView) {
        // A TitleButton does not match because it extends ActionTextItem; with no match, or no
        // items, the button view stays unbound.
        val actionItem = config.items?.firstOrNull { it is ActionButton }
        val onClick = if (config.cancelable) View.OnClickListener { dismiss() } else null
        actionItem?.bindTo(this, button, onClick)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val magicalBinding = SimpleButtonDialogBinding.inflate(inflater, container, false)
        bindTitle(magicalBinding.title, magicalBinding.content)
        configClose(magicalBinding.close, config.customView?.click)
        bindButton(magicalBinding.button)
        return magicalBinding.root
    }
}
