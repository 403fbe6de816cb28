/*
 * Contract for party room features: boolean checks of room, mini-window, privacy and activity
 * state, opening the gift panel with or without a chosen user profile, and opening URLs with live
 * info.
 */
package com.netease.cloudmusic.live.demo.room.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard

interface IPartyService : INoProguard {

    fun inPrivacyRoom(): Boolean

    /**
     * 进入礼物面板
     */
    fun openGift(activity: FragmentActivity, liveRoomNo: Long, giftType: Int)

    /**
     * 进入礼物面板
     */
    fun openGiftWithSpecialUser(activity: FragmentActivity, profile: Profile, liveRoomNo: Long, giftType: Int)

    /**
     * 是否处于小窗麦组件
     */
    fun miniNow(): Boolean

    /**
     * 是否处于聊天室房间中
     */
    fun checkIsInRoom(): Boolean

    /**
     * 用于判断当前是否有在交友家族聊天室中
     */
    fun judgeFamilyNotify(message: String)

    /**
     * Takes a Context rather than a FragmentActivity, unlike the checks below.
     */
    fun openUrlWithLiveInfo(context: Context, url: String)

    fun isPartyFamily(activity: FragmentActivity): Boolean

    fun isPartyRoom(activity: FragmentActivity): Boolean

    fun isPartyActivity(activity: FragmentActivity): Boolean
}
