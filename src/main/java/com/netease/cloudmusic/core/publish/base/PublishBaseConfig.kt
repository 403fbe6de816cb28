package com.netease.cloudmusic.core.publish.base

/**
 * Engine-wide publish settings: whether publishing is on, as the latest publisher tells it.
 */
object PublishBaseConfig {
    private var enabledProvider: () -> Boolean = { true }

    fun setEnabledProvider(provider: () -> Boolean) {
        enabledProvider = provider
    }
}
