/*
 * Describes one audio or video call request to a target user. It carries the call type, entry
 * point and source, plus pricing, channel, mask and matching state that are filled in later.
 * update copies pre-check results into the target profile, and isMatch and isVideo classify the
 * request by its type code. The object is Java-serializable, except for its UI callback.
 */
package meta

import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserInfo
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.framework.KAbsModel
import unnamed.MatchMode
import unnamed.UnitSingleton
import unnamed.ValueProvider
import java.io.Serializable

/**
 * type takes a TYPE_ constant, from takes a FROM_ constant and source takes a SOURCE_ constant;
 * uiCallback is transient, so Java serialization skips it and it is null after deserialization.
 */
open class Request(
    var type: Int,
    var targetUser: Profile,
    val from: Int,
    val source: Int = SOURCE_CHAT,
    @Transient var uiCallback: ValueProvider<UnitSingleton>? = null
) : Serializable, INoProguard {
    companion object {
        const val SOURCE_CHAT = 0
        const val SOURCE_SESSIONSTD = 1
        const val SOURCE_CALLING_RECORD = 2
        const val SOURCE_INVITE = 3

        const val TYPE_UNKNOWN = 0
        const val TYPE_AUDIO = 1000
        const val TYPE_AUDIO_MATCH = 1001
        const val TYPE_VIDEO = 2000
        const val TYPE_VIDEO_MATCH = 2001

        const val FROM_CHAT = 1
        const val FROM_PANEL = 2
        const val FROM_MATCH = 3
        const val FROM_CHECK = 4
        const val FROM_CALLING_RECORD = 5
        const val FROM_INVITE = 6
        const val FROM_NOTICE = 7
        const val FROM_GODDNESS = 8

        const val Type_Normal = 0
        const val Type_Goddess = 1


        /* vchat mask*/
        const val VCHAT_TARGET_SHOW_MASK = "friendShowPartyAvatar"
        const val VCHAT_SELF_SHOW_MASK = "selfShowPartyAvatar"
        const val VCHAT_FROM_MASK = "isMaskMatch"
        const val VCHAT_SOURCE = "source"
    }

    /**
     * Both read through the current targetUser, so reassigning targetUser changes what they
     * return.
     */
    val targetUid get() = targetUser.userId
    val targetNo get() = targetUser.userNo

    var supplier = 0

    var caller = true
    var useLead = false
    var freeTime = 0

    var channel: String = ""
    var token: String = ""

    var price: String? = null
    var receivePrice: String = ""
    var charge: Int = 0

    var userType: Int = 0
    var targetUserType: Int = 0

    var faceMatchInfo: FaceMatchInfo? = null

    var fromMaskMatch = false
    var showSelfMask = 0
    var showTargetMask = 0

    var matchSource: MatchMode = MatchMode.Normal

    /**
     * Identifies a face match by id; type defaults to -1 and source to 0 when they are not given.
     */
    class FaceMatchInfo(val faceMatchId: String, val type: Int = -1, val source: Int = 0) : KAbsModel()


    /**
     * supplier is always overwritten, but profile fields change only when beCalledUserInfo is
     * non-null; base fields are written only if userBase exists, while userInfo and location are
     * created when they are absent.
     */
    fun update(preInfo: PreCheckInfo) {
        supplier = preInfo.supplier
        preInfo.beCalledUserInfo?.let {
            targetUser.userBase?.nickname = it.userName
            targetUser.userBase?.avatarImgUrl = it.userAvatar
            targetUser.userBase?.age = it.userAge
            targetUser.userBase?.gender = it.userGender
            targetUser.userBase?.constellation = it.userConstellation

            // A missing UserInfo is built from the callee's userId, then filled and assigned back
            // to targetUser after location.
            val info = targetUser.userInfo ?: UserInfo(it.userId)

            info.job = it.userJob
            info.userNo = it.userNo

            // city is set again so that an existing Location also receives the new value.
            val location = targetUser.location ?: Location(it.userCity)
            location.city = it.userCity
            targetUser.location = location
            targetUser.userInfo = info
        }
    }

    /**
     * Example: TYPE_VIDEO_MATCH (2001) counts as both a match and a video, and TYPE_AUDIO (1000)
     * counts as neither.
     */
    fun isMatch() = type == TYPE_AUDIO_MATCH || type == TYPE_VIDEO_MATCH

    fun isVideo() = type == TYPE_VIDEO || type == TYPE_VIDEO_MATCH
}
