package com.netease.cloudmusic.core.publish.base

/**
 * Publish settings shared by the engine's uploads: onlineDomainChecker tells whether uploads go to
 * the online domain (true) or the test one; a build for testing sets it.
 */
class BaseViewModel {
    companion object {
        var onlineDomainChecker: () -> Boolean = { true }
    }
}
