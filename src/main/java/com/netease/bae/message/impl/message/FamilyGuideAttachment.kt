/*
 * Family guide card data that is written as JSON with moshi.
 */
package com.netease.bae.message.impl.message

import com.netease.live.im.attachment.SingleAttachment

class FamilyGuideAttachment : SingleAttachment() {

    var icon: String? = null
    var familyId: Long = 0
    var name: String? = null
    var tag: String? = null
    var level: Int = 0
    /**
     * The gender percentages are nullable, unlike memberCount, so a missing value stays null
     * rather than becoming 0.
     */
    var malePercent: Int? = null
    var memberCount: Int = 0
    var femalePercent: Int? = null
    var avatarList: List<String?>? = null

    override fun toJson(): String {
        return moshi.adapter(FamilyGuideAttachment::class.java).toJson(this)
    }


}
