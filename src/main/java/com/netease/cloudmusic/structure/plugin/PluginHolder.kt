package com.netease.cloudmusic.structure.plugin

/**
 * The plugin base under the name some pages use for it.
 */
typealias PluginHolder<BINDING, META> = PluginBase<BINDING, META>
