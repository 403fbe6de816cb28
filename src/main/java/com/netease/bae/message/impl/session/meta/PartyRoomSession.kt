/*
 * Wraps a PartyRoom as a pinned session with id -3, empty content, zero unread messages and top
 * and update times of Long.MAX_VALUE. It reads the room's nullable fields with fallbacks: 0, an
 * empty string or an empty list when the room or the field is null. Equality and hashing use only
 * liveRoomNo, so two sessions for the same room number are equal even when other fields differ.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.bae.message.impl.session.vm.PartyRoom

/**
 * 派对房推荐消息
 * @param partyRoom 	派对房信息
 */
class PartyRoomSession constructor(var partyRoom: PartyRoom?) : SessionBase(
    "-3",
    "",
    0,
    true,
    Long.MAX_VALUE,
    Long.MAX_VALUE
) {
    companion object {
        const val PARTY_ROOM_SOURCE_DEFAULT = "chatRecommendUserRoom"
        const val PARTY_ROOM_SOURCE_TASK_GIFT = "newFemaleTaskGift"
        const val PARTY_ROOM_SOURCE_CP_ROOM = "cpRoomGuide"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PartyRoomSession) {
            other.partyRoom?.liveRoomNo == partyRoom?.liveRoomNo
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return partyRoom?.liveRoomNo.hashCode()
    }

    fun isValid(): Boolean {
        return partyRoom != null
    }

    fun getPartyRoomNo(): Long {
        partyRoom?.apply {
            liveRoomNo?.let {
                return it
            }
        }
        return 0L
    }

    /**
     * A room number of 0 counts as no room, the same as a missing room or a missing number.
     */
    val hasPartyRoom: Boolean
        get() = getPartyRoomNo() != 0L

    fun getPartyRoomIc(): String {
        partyRoom?.apply {
            roomCover?.let {
                return it
            }
        }
        return ""
    }

    fun getPartyRoomTv(): String {
        val list = partyRoom?.sloganList
        if (!list.isNullOrEmpty()) {
            // Picks a random slogan. With 4 items, random() in [0,1) times 4 truncates to an index
            // from 0 to 3.
            return list[(list.size.toDouble() * Math.random()).toInt()]
        }
        partyRoom?.apply {
            slogan?.let {
                return it
            }
        }
        return ""
    }

    fun getRealSource(): String {
        // An empty source falls back to the default, as a null one does.
        if (partyRoom?.source.isNullOrEmpty()) {
            return PARTY_ROOM_SOURCE_DEFAULT
        }
        return partyRoom?.source!!
    }

    fun getUserId(): Long {
        partyRoom?.apply {
            userId?.let {
                return it
            }
        }
        return 0L
    }
    fun getUserIds(): List<Long> {
        partyRoom?.apply {
            rcmdUserIdList?.let {
                return it
            }
        }
        return emptyList()
    }

    override fun copy(): SessionBase {
        // The new session holds the same PartyRoom object, so changes to the room show in both
        // sessions.
        return PartyRoomSession(partyRoom)
    }
}
