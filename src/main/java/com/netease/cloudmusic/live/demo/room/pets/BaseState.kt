package com.netease.cloudmusic.live.demo.room.pets

import unnamed.BaseEvent

/**
 * The events the pets pendent view model handles.
 */
sealed class BaseState : BaseEvent {
    /** Load the pendent entry again. */
    object Fetch : BaseState()
}
