/*
 * Mutable profile draft whose constructor fields hold the profile values, while year, month, day,
 * avatarUrl and userId are set separately after construction. It formats the birthday from the
 * separate date parts and lists the binding's containers for fields that are still empty, showing
 * a toast when the avatar is missing. It also converts the draft to a UserBase with null defaults
 * filled in.
 */
package com.netease.bae.user.meta

import android.view.View
import com.netease.appservice.language.Language
import com.netease.bae.user.databinding.UserProfileInitBinding
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.StringResources6

data class InitProfileMeta(
    var nickname: String? = null,
    val signature: String? = null,
    var gender: Int = 0,
    var avatarImgNosKey: String? = "",
    val backgroundImgNosKey: String? = "",
    var birthday: Long? = null,
    val city: Int = 0,
    val province: Int = 0,
    val avatarImgId: Long = 0L,
    val backgroundImgId: Long = 0L,
    var pullNewInviteCode: String? = "",
    var language: String = Language.language
) {
    var year = 0
    var month = 0
    var day = 0
    var avatarUrl: String? = null
    var userId: String? = null
    var languageName = ""

    /**
     * 返回格式化后的生日日期
     */
    fun formatBirthday(): String {
        // Any nonzero part prints an unpadded date, e.g. 2001, 3, 7 gives "2001.3.7"; all zero
        // gives an empty string.
        if (year != 0 || month != 0 || day != 0) {
            return "$year.$month.$day"
        }

        return ""
    }

    /**
     * 将空头像提至第一个，性别次之
     *
     * @return 返回缺省字段视图列表
     */
    fun collectMissingFieldViews(binding: UserProfileInitBinding): List<View> {
        val result = mutableListOf<View>()
        if (avatarImgNosKey.isNullOrEmpty()) {
            ToastHelper.showToast(binding.root.context.getString(StringResources6.account_upload_avatar_tips))
            // Index 0 keeps the avatar first; resulting order is avatar, gender, nickname,
            // birthday.
            result.add(0, binding.avatarContainer)
        }
        // Zero means no gender chosen; the Gender enum uses 1 and 2.
        if (gender == 0) {
            result.add(binding.genderContainer)
        }
        if (nickname == null ||
        nickname!!.isEmpty()) result.add(binding.nicknameContainer)
        if (birthday == null) {
            result.add(binding.birthdayContainer)
        }
        return result
    }

    /**
     * 转换为基础用户信息
     *
     * @return [UserBase]
     */
    fun toUserBase(): UserBase {
        // A null userId becomes an empty string and a null birthday becomes 0.
        return UserBase(
            userId = userId ?: "",
            nickname = nickname,
            avatarImgUrl = avatarUrl,
            gender = gender,
            birthday = birthday?:0,
            language = language,
            signature = signature
        )
    }

    enum class Gender(val value: Int) {
        Man(1),
        Woman(2)
    }
}
