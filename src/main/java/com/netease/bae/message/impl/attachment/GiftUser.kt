/*
 * Identifies a gift sender or receiver. Only userId is a constructor property, so data-class
 * equality compares userId alone.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftUser(
        var userId: String?
) :KAbsModel(){
    var nickname:String?=""
    var avatarImgUrl:String?=""
    var balance:String?=""

    /**
     * A null userId becomes an empty string in the Profile.
     */
    fun toProfile():Profile = Profile(UserBase(userId.orEmpty(),nickname =nickname,avatarImgUrl =avatarImgUrl) )
}
