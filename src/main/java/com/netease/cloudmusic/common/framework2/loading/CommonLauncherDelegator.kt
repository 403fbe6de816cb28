/*
 * Forwards each launcher query and control call to an optional PlaybackControl set by the
 * secondary constructor. Without a handler, the queries return null, an empty list or false, and
 * the control calls do nothing.
 */
package com.netease.cloudmusic.common.framework2.loading

import unnamed.PlaybackControl
import unnamed.AppLoadable
import unnamed.LaunchPermissionDelegate

class CommonLauncherDelegator() : CommonLauncherFragmentBase() {

    private var delegate: PlaybackControl? = null

    constructor(handler: PlaybackControl) : this() {
        delegate = handler
    }

    override fun getSource(): AppLoadable? = delegate?.getSource()

    override fun getKeys(): List<String> = delegate?.getKeys() ?: emptyList()

    override fun isActive(): Boolean = delegate?.isActive() ?: false

    override fun getState(): LaunchPermissionDelegate? = delegate?.getState()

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

    /**
     * Only calls super, so tearing down the view does not call release on the handler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
