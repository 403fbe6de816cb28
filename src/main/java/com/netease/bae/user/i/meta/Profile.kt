/*
 * Holds one user's profile, decoded from JSON through a Moshi-generated adapter. Only userBase is
 * set by the constructor; every other section is a mutable property filled in afterwards. Most
 * read-only properties derive a display value from these sections and fall back to 0, false or an
 * empty string when a section is null. Several setters write through to userBase or userInfo and
 * do nothing when that part is null. Identity rests on userBase alone: equals, hashCode and
 * toString ignore every other field.
 */
package com.netease.bae.user.i.meta

import android.text.TextUtils
import com.netease.appcommon.ui.avatar.AvatarFrame
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val userBase: UserBase? = null
) : KAbsModel() {

    var userInfo: UserInfo? = null

    var userLevel: UserLevel? = null

    var userState: UserState? = null

    var userRelation: UserRelation? = null

    var intimacy: Float? = null

    var location: Location? = null

    var avatarFrame: AvatarFrame? = null

    var dressUpInfos: Outfit? = null

    var family: Family? = null

    var giftWallInfo: GiftWallListDto? = null

    var noble: Noble? = null

    var benefitInfos: Map<String, BenefitInfo>? = null

    var taggingUserInfo: TaggingUserInfo? = null

    var promMatch: PromMatch? = null

    var familyRoomNo: Long? = null

    /**
     * An empty stored tag falls back to the family tag, but only when that tag reports isNormal;
     * otherwise the result is null.
     */
    var familyTag: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                return if (family?.tag?.isNormal == true) family?.tag?.value else null
            }
            return field
        }

    /**
     * The stored level wins unless it is null. Only then does the getter fall back to the family's
     * level limit, and only when the family tag reports isNormal. Unlike familyTag, a stored 0 is
     * kept rather than replaced.
     */
    var familyLevel: Int? = null
        get() {
            if (field == null) {
                return if (family?.tag?.isNormal == true) family?.levelLimit?.level else null
            }
            return field
        }
    var isHost: Boolean = false
    /** 我自己是否已关注该用户 */
    val followOther: Boolean
        get() = userState?.followTa ?: false

    var typeList: List<Int> = emptyList()

    val isVip:Boolean
    get() = userInfo?.vipInfo?.isVip() ?: false

    val level: Int
        get() = userLevel?.level ?: 0

    val age: Int
        get() = userBase?.age ?: 0

    val isMe: Boolean
        get() = userBase?.isMe() ?: false

    val accId: String
        get() = userBase?.imAccId ?: ""

    val isRealMan: Boolean
        get() = userBase?.isRealMan() ?: false

    val enterRoomBanner: String
        get() = dressUpInfos?.enterBanner?.imgUrl ?: ""

    /**
     * A non-empty medal image from the outfit overrides the stored value, so a value set here is
     * returned only while the outfit has no medal image.
     */
    var medalImageUrl: String? = null
        get() {
            val imgUrl = dressUpInfos?.medalImageUrl?.imgUrl ?: ""
            if (imgUrl.isEmpty()) {
                return field
            }
            return imgUrl
        }

    /**
     * 是否是女性
     */
    val isFemale: Boolean
        get() = userBase?.gender != GENDER_MALE

    /**
     * isFemale above counts an unknown gender and a missing userBase as female. This property and
     * isRealFemale need an exact gender code, so both are false in those cases.
     */
    val isRealMale: Boolean
        get() = userBase?.gender == GENDER_MALE

    val isRealFemale: Boolean
        get() = userBase?.gender == GENDER_FEMALE

    var nickName: String
        get() = userBase?.nickname ?: ""
        set(value) {
            userBase?.nickname = value
        }

    var avatarImgUrl: String
        get() = userBase?.avatarImgUrl ?: ""
        set(value) {
            userBase?.avatarImgUrl = value
        }

    /**
     * 个人信息卡片背景
     */
    val profileCardBg: String
        get() = dressUpInfos?.profileCardBG?.imgUrl ?: ""

    /**
     * Reading prefers userBase's id and falls back to userInfo's. Writing sets both, so they stay
     * in step whenever both parts exist.
     */
    var userId: String
        get() = userBase?.userId ?: userInfo?.userId ?: ""
        set(value) {
            userBase?.userId = value
            userInfo?.userId = value
        }

    var userNo: Int
        get() = userInfo?.userNo ?: 0
        set(value) {
            userInfo?.userNo = value
        }

    /**
     * The outfit's frame image comes first. When it is empty, the avatar frame's static URL is
     * used if it is not blank, otherwise its dynamic URL, which may itself be empty. For example,
     * an empty outfit image and a static URL of only spaces give the dynamic URL.
     */
    var avatarFrameImgUrl: String = ""
        get() {
            var imgUrl = dressUpInfos?.avatarFrame?.imgUrl ?: ""
            val staticUrl = avatarFrame?.staticImageUrl ?: ""
            val dynamicUrl = avatarFrame?.dynamicImageUrl ?: ""
            if (imgUrl.isEmpty()) {
                imgUrl = if (staticUrl.isNotBlank()) staticUrl else dynamicUrl
            }
            return imgUrl
        }

    var userRcmdType: String? = null

    var loginStatus: LoginStatus? = null

    var showRealMan = false

    var unionPresentFlag: Boolean = false

    var showInvite: Boolean = false

    var touch: Boolean = false

    var isInSpecialRoom:Boolean? = false

    var isRoomNewUser: Boolean = false

    var translateSetting:Int = -1

    var language: String? = null

    /**
     * Only userBase is compared, so profiles that differ in any other field still compare equal.
     * hashCode below uses the same single field, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false
        if (userBase != other.userBase) return false
        return true
    }

    override fun hashCode(): Int {
        return userBase?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Profile(userBase=$userBase)"
    }

    companion object {
        const val serialVersionUID: Long = -1213726860107328493L
        const val GENDER_UNKNOWN = 0
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        const val RCMD_TYPE_PROFIT_FEMALE = "PROFIT_FEMALE"
        const val RCMD_TYPE_OLD_FEMALE = "OLD_FEMALE"
        const val RCMD_TYPE_UN_PROFIT_FEMALE = "UN_PROFIT_FEMALE"

        fun of(userBase: UserBase?): Profile {
            return Profile(userBase = userBase)
        }

        /**
         * Builds a profile whose only set section is a UserBase made from the given uid.
         */
        fun ofUid(uid: String): Profile {
            return of(UserBase(uid))
        }
    }
}
