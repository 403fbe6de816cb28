package com.netease.cloudmusic.common.framework2.loading

import unnamed.PlaybackControl
import unnamed.PlaybackSource
import unnamed.PlaybackState

class CommonLauncherDelegator() : CommonLauncherFragmentBase() {

    /**
     * Null when built with the no-arg constructor. Every property then reads null (isActive reads
     * false), and stop, pause, resume and release do nothing.
     */
    private var delegate: PlaybackControl? = null

    constructor(handler: PlaybackControl) : this() {
        delegate = handler
    }

    override val source: PlaybackSource? get() = delegate?.source

    override val keys: List<String>? get() = delegate?.keys

    override val isActive: Boolean get() = delegate?.isActive ?: false

    override val state: PlaybackState? get() = delegate?.state

    override fun stop() {
        delegate?.stop()
    }

    override fun pause() {
        delegate?.pause()
    }

    override fun resume() {
        delegate?.resume()
    }

    override fun release() {
        delegate?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
