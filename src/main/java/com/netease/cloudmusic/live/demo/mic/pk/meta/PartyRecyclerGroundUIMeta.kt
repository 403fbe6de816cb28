/*
 * Holds one seat's display state as observable fields, so data-bound views refresh when any field
 * changes, alongside the source seat state in origin.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

import com.netease.cloudmusic.live.demo.mic.MicMeta

import unnamed.ObservableString
import unnamed.UserSeatState

class PartyRecyclerGroundUIMeta : RecycleMicUIMeta() {
    /**
     * Starts null, unlike every other field here.
     */
    var origin: UserSeatState<MicMeta>? = null
    var avatar: ObservableString = ObservableString()
    /**
     * Numbers start at 0 and every flag at false, including hatKing through its no-arg
     * constructor; gender alone starts at 1.
     */
    var position: ObservableInt = ObservableInt(0)
    var charmValue: ObservableLong = ObservableLong(0)
    var nickName: ObservableString = ObservableString()
    var gender: ObservableField<Int> = ObservableField(1)
    var silence: ObservableBoolean = ObservableBoolean(false)
    var avatarFrameImageUrl: ObservableString = ObservableString()
    var isVip: ObservableBoolean = ObservableBoolean(false)
    var isRoomNewUser: ObservableBoolean = ObservableBoolean(false)
    var backgroundDynamicUrl: ObservableString = ObservableString()
    var dynamicUrl: ObservableString = ObservableString()
    var hatKing: ObservableBoolean = ObservableBoolean()
}
