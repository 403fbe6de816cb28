package com.netease.cloudmusic.live.demo.room.detail

/** BooleanConsumer but do nothing. */
internal object IgnoreBooleanConsumer: (Boolean) -> Unit {

    /**
     * Drops the flag; acts the same as IgnoreBooleanHandler.
     */
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
