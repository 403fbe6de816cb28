package com.netease.cloudmusic.structure.plugin

import unnamed.InfoBinder
import unnamed.PluginLifecycleHolder

/**
 * Shows one plugin out of several by type: render(type) creates the plugin of that type on first
 * use (createPlugin), hides the one shown before and binds the meta that createMeta gives for the
 * type; render(type, data) binds data when createMeta gives none. holderTypeOf maps a status to
 * the plugin type (the status itself by default).
 */
abstract class PluginDispatcher<META, PLUGIN : InfoBinder<META>> {
    private val plugins = LinkedHashMap<Int, PLUGIN>()
    private var currentType: Int? = null
    private var currentHolder: PLUGIN? = null

    abstract fun createPlugin(holderType: Int): PLUGIN

    abstract fun createMeta(status: Int): META?

    open fun holderTypeOf(status: Int): Int = status

    fun getPlugin(type: Int): PLUGIN? = plugins[type]

    fun currentType(): Int? = currentType

    fun currentHolder(): PLUGIN? = currentHolder

    @Suppress("UNCHECKED_CAST")
    fun render(type: Int) = dispatchData(type, null as META)

    @Suppress("UNCHECKED_CAST")
    fun render(type: Int, data: META?) = dispatchData(type, data as META)

    /**
     * The shown type with a live plugin is refreshed in place; another type hides the shown one
     * first. The meta from createMeta wins over data.
     */
    open fun dispatchData(status: Int, data: META) {
        val type = holderTypeOf(status)
        val meta = createMeta(status) ?: data
        val holder = currentHolder
        if (currentType == type && holder != null) {
            holder.refresh(meta)
            return
        }
        activate(type)
        bindHolder(plugins.getOrPut(type) { createPlugin(type) }, meta)
    }

    /**
     * Hides the plugin shown now and makes type the current one.
     */
    fun activate(type: Int) {
        (currentHolder as? PluginBase<*, *>)?.hideCurrent()
        (currentHolder as? PluginLifecycleHolder<*>)?.setVisible(false)
        currentType = type
        currentHolder = null
    }

    fun bindHolder(holder: PLUGIN, data: META) {
        currentHolder = holder
        (holder as? PluginLifecycleHolder<*>)?.setVisible(true)
        holder.bind(data)
    }

    open fun release() {
        plugins.values.forEach { (it as? PluginBase<*, *>)?.release() }
        plugins.clear()
        currentType = null
        currentHolder = null
    }

    private fun PluginBase<*, *>.hideCurrent() {
        @Suppress("UNCHECKED_CAST")
        (this as PluginBase<*, Any?>).hide(getCurrentMeta())
    }
}
