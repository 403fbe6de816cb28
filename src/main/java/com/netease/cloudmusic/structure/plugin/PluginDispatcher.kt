package com.netease.cloudmusic.structure.plugin

import unnamed.InfoBinder

/**
 * Shows one plugin out of several by type: render(type) creates the plugin of that type on first
 * use (createPlugin), hides the one shown before and binds the meta that createMeta gives for the
 * type; rendering the shown type again refreshes it.
 */
abstract class PluginDispatcher<META, PLUGIN : InfoBinder<META>> {
    private val plugins = LinkedHashMap<Int, PLUGIN>()
    private var currentType: Int? = null

    abstract fun createPlugin(holderType: Int): PLUGIN

    abstract fun createMeta(status: Int): META?

    fun getPlugin(type: Int): PLUGIN? = plugins[type]

    @Suppress("UNCHECKED_CAST")
    fun render(type: Int) {
        val plugin = plugins.getOrPut(type) { createPlugin(type) }
        val meta = createMeta(type) as META
        if (currentType == type) {
            plugin.refresh(meta)
            return
        }
        currentType?.let { plugins[it] }?.let { (it as? PluginBase<*, *>)?.hideCurrent() }
        currentType = type
        plugin.bind(meta)
    }

    open fun release() {
        plugins.values.forEach { (it as? PluginBase<*, *>)?.release() }
        plugins.clear()
        currentType = null
    }

    private fun PluginBase<*, *>.hideCurrent() {
        @Suppress("UNCHECKED_CAST")
        (this as PluginBase<*, Any?>).hide(getCurrentMeta())
    }
}
