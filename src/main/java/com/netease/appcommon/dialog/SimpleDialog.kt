/*
 * Builds a simple confirmation dialog, wiring the close icon, title and content, then the confirm
 * button with its subtitle and dividers through BaeDialog helpers.
 */
package com.netease.appcommon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.databinding.DialogRealSimpleBinding

class SimpleDialog: BaeDialog() {
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DialogRealSimpleBinding.inflate(inflater, container, false)
        // Unlike the other dialogs here, configClose receives no click from config.customView.
        configClose(binding.icon)
        bindTitle(binding.title, binding.content)
        configButton(binding.confirm, binding.subtitle, binding.divider, binding.bottomDivider)
        return binding.root
    }
}
