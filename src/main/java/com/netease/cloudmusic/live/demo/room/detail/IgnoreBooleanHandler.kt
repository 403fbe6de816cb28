package com.netease.cloudmusic.live.demo.room.detail

/** Ignore boolean call. */
internal object IgnoreBooleanHandler: (Boolean) -> Unit {

    /**
     * Takes and drops the flag, for callers that need a Boolean callback.
     */
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
