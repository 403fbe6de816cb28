/*
 * Holds one user's basic profile, which Moshi reads and writes through UserBaseJsonAdapter. It
 * also merges in a newer copy of the same user, and tests gender, real-person status and whether
 * the user is the current one, using the companion constants and Session.
 */
package com.netease.bae.user.i.meta

import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class UserBase(

        /**
         * 用户Id
         */
        var userId: String = "",

        /**
         * 云信账号
         */
        var imAccId: String? = "",

        /**
         * 昵称
         */
        var nickname: String? = "",

        /**
         * 头像
         */
        var avatarImgUrl: String? = "",

        /**
         * 年龄
         */
        var age: Int = 0,

        /**
         * 性别
         */
        var gender: Int = 0,

        /**
         * 生日
         */
        var birthday: Long = 0,

        /**
         * 注册时间
         */
        var registerTime: Long = 0,

        /**
         * 是否真人认证
         */
        var realMan: Int = -1,

        /**
         * 国家语言
         */
        var language: String = Locale.getDefault().country,

        var realPersonGender: Int = 0,

        /**
         * 个性签名
         */
        var signature: String? = "",

        /**
         * 星座
         */
        var constellation: String? = ""
) : KAbsModel() {


    companion object {

        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2
    }


    /**
     * Merges in only a non-empty nickname and avatarImgUrl, and only when base has the same
     * userId. A null base, another user, or null or empty values leave this object unchanged, and
     * no other field is ever copied.
     */
    fun update(base: UserBase?) {
        if (null == base) return
        if (this.userId != base.userId) return

        if (!base.nickname.isNullOrEmpty()) {
            this.nickname = base.nickname
        }

        if (!base.avatarImgUrl.isNullOrEmpty()) {
            this.avatarImgUrl = base.avatarImgUrl
        }
    }

    /**
     * Anything but GENDER_FEMALE counts as male, so the default 0 and unknown codes such as 3 also
     * return true.
     */
    fun isMale(): Boolean {
        return this.gender != GENDER_FEMALE
    }

    fun isMe(): Boolean {
        return this.userId == Session.instance.userId
    }

    /**
     * Only the value 1 counts, so the default -1 and 0 both return false.
     */
    fun isRealMan(): Boolean {
        return this.realMan == 1
    }
}
