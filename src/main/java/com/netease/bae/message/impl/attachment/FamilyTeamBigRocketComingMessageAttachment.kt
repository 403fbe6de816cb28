/*
 * Holds the rocket-coming fields with zero or empty defaults. innerToJson serializes them with
 * this class's moshi adapter.
 */
package com.netease.bae.message.impl.attachment

class FamilyTeamBigRocketComingMessageAttachment :
    BaseFamilyTeamBigRocketMessageAttachment() {
    var level = 0
    var viewKey = ""
    var liveRoomNo = 0L
    var uniqueId = ""
    var roundId = 0L
    override fun innerToJson(): String {
        return moshi.adapter(
            FamilyTeamBigRocketComingMessageAttachment::class.java
        ).toJson(this)
    }
}
