/*
 * One entry in the mic wait queue, pairing a user profile with a queue position. It exposes the
 * user's identity through IUser and supplies the rules used to diff the list.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.ground.app.role.IUser
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MicWaitInQueue(var user: Profile? = null, var sort: Int = 0, var serverTime: Long = 0L) :
    KAbsModel(), IUser {
    //客户端自定义字段，不参与序列化
    @Transient
    var normal = true

    override val id: String
        get() = user?.userId ?: ""

    override val uniqueId: Long
        get() = user?.userNo?.toLong() ?: 0L

    override fun isMe(): Boolean = user?.isCurrentUser() ?: false

    val medalImageUrl: String
        get() = user?.medalImageUrl.orEmpty()

    /**
     * Compares identity rather than equality, so entries rebuilt from a new response never count
     * as the same item.
     */
    override fun areItemsTheSame(o: Any) = this === o

    /**
     * serverTime is left out, so a change in it alone does not redraw the row.
     */
    override fun areContentsTheSame(compareTo: Any) : Boolean {
        return compareTo is MicWaitInQueue && user == compareTo.user &&
                sort == compareTo.sort && normal == compareTo.normal
    }
}
