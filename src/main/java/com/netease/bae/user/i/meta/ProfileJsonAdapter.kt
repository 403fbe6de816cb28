/*
 * Converts a Profile to and from a JSON object with Moshi, giving each JSON name its own property.
 * fromJson walks the object once. It matches each name against options and hands the value to the
 * adapter built for that property in the constructor, keeping the results in locals until the
 * object ends. It then builds Profile with the plain constructor, or reflectively with the
 * constructor that takes a default bitmask when userBase never appeared. After that it assigns the
 * remaining properties and keeps Profile's defaults for anything the JSON did not supply. toJson
 * writes every property back in one fixed order.
 */
package com.netease.bae.user.i.meta

import com.netease.appcommon.ui.avatar.AvatarFrame
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while constructing, to look up one adapter per distinct property
 * type. Afterwards the only state kept between calls is the cached constructor, so each fromJson
 * or toJson call works from its arguments alone.
 */
internal class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on those positions: 0 is userBase and 35 is userState. Inserting or reordering a name
     * without renumbering the branches would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userBase", "avatarFrame",
        "avatarFrameImgUrl", "avatarImgUrl", "benefitInfos", "dressUpInfos", "family",
        "familyLevel", "familyRoomNo", "familyTag", "giftWallInfo", "intimacy", "isHost",
        "isInSpecialRoom", "isRoomNewUser", "language", "location", "loginStatus",
        "medalImageUrl", "nickName", "noble", "promMatch", "showInvite", "showRealMan",
        "taggingUserInfo", "touch", "translateSetting", "typeList", "unionPresentFlag",
        "userId", "userInfo", "userLevel", "userNo", "userRcmdType", "userRelation",
        "userState")

    /**
     * Decodes the only property passed through Profile's constructor; every other property is
     * assigned after construction.
     */
    private val userBaseAdapter: JsonAdapter<UserBase?> =
        moshi.adapter(UserBase::class.java, emptySet(), "userBase")

    private val avatarFrameAdapter: JsonAdapter<AvatarFrame?> =
        moshi.adapter(AvatarFrame::class.java, emptySet(), "avatarFrame")

    /**
     * Shared by all the non-null String properties (avatarFrameImgUrl, avatarImgUrl, nickName,
     * userId), although it is requested under the first one's name. fromJson turns a null from it
     * into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarFrameImgUrl")

    /**
     * The type is built with Types.newParameterizedType because Map::class.java alone carries no
     * type arguments; the keys are String since they come from JSON object names.
     */
    private val benefitInfosAdapter: JsonAdapter<Map<String, BenefitInfo>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            BenefitInfo::class.java), emptySet(), "benefitInfos")

    private val dressUpInfosAdapter: JsonAdapter<Outfit?> =
        moshi.adapter(Outfit::class.java, emptySet(), "dressUpInfos")

    private val familyAdapter: JsonAdapter<Family?> =
        moshi.adapter(Family::class.java, emptySet(), "family")

    /**
     * javaObjectType asks for the boxed Integer adapter, which may yield null. intAdapter below
     * uses the primitive int type for the non-null properties instead.
     */
    private val familyLevelAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "familyLevel")

    private val familyRoomNoAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "familyRoomNo")

    /**
     * Same lookup as stringAdapter; only the declared type differs. That difference lets
     * familyTag, language, medalImageUrl and userRcmdType keep an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "familyTag")

    private val giftWallInfoAdapter: JsonAdapter<GiftWallListDto?> =
        moshi.adapter(GiftWallListDto::class.java, emptySet(), "giftWallInfo")

    private val intimacyAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "intimacy")

    /**
     * Primitive boolean adapter shared by isHost, isRoomNewUser, showInvite, showRealMan, touch
     * and unionPresentFlag. fromJson rejects a null for each of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isHost")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInSpecialRoom")

    private val locationAdapter: JsonAdapter<Location?> =
        moshi.adapter(Location::class.java, emptySet(), "location")

    private val loginStatusAdapter: JsonAdapter<LoginStatus?> =
        moshi.adapter(LoginStatus::class.java, emptySet(), "loginStatus")

    private val nobleAdapter: JsonAdapter<Noble?> =
        moshi.adapter(Noble::class.java, emptySet(), "noble")

    private val promMatchAdapter: JsonAdapter<PromMatch?> =
        moshi.adapter(PromMatch::class.java, emptySet(), "promMatch")

    private val taggingUserInfoAdapter: JsonAdapter<TaggingUserInfo?> =
        moshi.adapter(TaggingUserInfo::class.java, emptySet(), "taggingUserInfo")

    /**
     * Primitive int adapter shared by translateSetting and userNo; both reject null in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "translateSetting")

    /**
     * The element type is the boxed Integer because a parameterized type cannot hold a primitive.
     * A null list is still refused in fromJson.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "typeList")

    private val userInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    private val userLevelAdapter: JsonAdapter<UserLevel?> =
        moshi.adapter(UserLevel::class.java, emptySet(), "userLevel")

    private val userRelationAdapter: JsonAdapter<UserRelation?> =
        moshi.adapter(UserRelation::class.java, emptySet(), "userRelation")

    private val userStateAdapter: JsonAdapter<UserState?> =
        moshi.adapter(UserState::class.java, emptySet(), "userState")

    /**
     * Reads one JSON object and returns a new Profile; the reader must be positioned at the
     * object's start. Missing names keep Profile's defaults and unknown names are skipped. A
     * repeated name keeps its last value, because each branch simply overwrites its local.
     * Example: {} leaves mask0 at -1 and every flag false, so the result is a Profile holding only
     * its defaults.
     */
    override fun fromJson(reader: JsonReader): Profile {
        var userBase: UserBase? = null
        var avatarFrame: AvatarFrame? = null
        // Each ...Set flag marks a nullable property whose name appeared, even with a JSON null.
        // The apply block uses it to tell an explicit null, which is assigned, from absence, which
        // keeps the default.
        var avatarFrameSet = false
        var avatarFrameImgUrl: String? = null
        var avatarImgUrl: String? = null
        var benefitInfos: Map<String, BenefitInfo>? = null
        var benefitInfosSet = false
        var dressUpInfos: Outfit? = null
        var dressUpInfosSet = false
        var family: Family? = null
        var familySet = false
        var familyLevel: Int? = null
        var familyLevelSet = false
        var familyRoomNo: Long? = null
        var familyRoomNoSet = false
        var familyTag: String? = null
        var familyTagSet = false
        var giftWallInfo: GiftWallListDto? = null
        var giftWallInfoSet = false
        var intimacy: Float? = null
        var intimacySet = false
        // Non-null properties need no flag: a read never leaves null in them, so null here can
        // only mean the name was absent.
        var isHost: Boolean? = null
        var isInSpecialRoom: Boolean? = null
        var isInSpecialRoomSet = false
        var isRoomNewUser: Boolean? = null
        var language: String? = null
        var languageSet = false
        var location: Location? = null
        var locationSet = false
        var loginStatus: LoginStatus? = null
        var loginStatusSet = false
        var medalImageUrl: String? = null
        var medalImageUrlSet = false
        var nickName: String? = null
        var noble: Noble? = null
        var nobleSet = false
        var promMatch: PromMatch? = null
        var promMatchSet = false
        var showInvite: Boolean? = null
        var showRealMan: Boolean? = null
        var taggingUserInfo: TaggingUserInfo? = null
        var taggingUserInfoSet = false
        var touch: Boolean? = null
        var translateSetting: Int? = null
        var typeList: List<Int>? = null
        var unionPresentFlag: Boolean? = null
        var userId: String? = null
        var userInfo: UserInfo? = null
        var userInfoSet = false
        var userLevel: UserLevel? = null
        var userLevelSet = false
        var userNo: Int? = null
        var userRcmdType: String? = null
        var userRcmdTypeSet = false
        var userRelation: UserRelation? = null
        var userRelationSet = false
        var userState: UserState? = null
        var userStateSet = false

        // Bit 0 is cleared once "userBase" is read; otherwise the constructor default applies.
        var mask0 = -1

        // beginObject and endObject bracket the loop. A value that is not an object, or a stream
        // that ends early, makes the reader throw before any Profile is built.
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is an index into options, or -1 when the name matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // skipValue consumes a whole nested object or array as well, so unknown
                        // structures of any depth are passed over.
                        reader.skipValue()
                }
                // Bit 0 is cleared even when the value is JSON null, so {"userBase": null} passes
                // null to the constructor instead of falling back to the default.
                0 -> {
                    userBase = userBaseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    avatarFrame = avatarFrameAdapter.fromJson(reader)
                    avatarFrameSet = true
                }
                2 -> {
                    // A null here, or for any other non-null property, stops the read with a
                    // JsonDataException naming the property and the reader's path.
                    avatarFrameImgUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatarFrameImgUrl", "avatarFrameImgUrl",
                            reader)

                }
                3 -> {
                    avatarImgUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatarImgUrl", "avatarImgUrl", reader)
                }
                4 -> {
                    benefitInfos = benefitInfosAdapter.fromJson(reader)
                    benefitInfosSet = true
                }
                5 -> {
                    dressUpInfos = dressUpInfosAdapter.fromJson(reader)
                    dressUpInfosSet = true
                }
                6 -> {
                    family = familyAdapter.fromJson(reader)
                    familySet = true
                }
                7 -> {
                    familyLevel = familyLevelAdapter.fromJson(reader)
                    familyLevelSet = true
                }
                8 -> {
                    familyRoomNo = familyRoomNoAdapter.fromJson(reader)
                    familyRoomNoSet = true
                }
                9 -> {
                    // familyTag accepts null; familyTagSet records that the name was present, so
                    // the null replaces Profile's default.
                    familyTag = nullableStringAdapter.fromJson(reader)
                    familyTagSet = true
                }
                10 -> {
                    giftWallInfo = giftWallInfoAdapter.fromJson(reader)
                    giftWallInfoSet = true
                }
                11 -> {
                    intimacy = intimacyAdapter.fromJson(reader)
                    intimacySet = true
                }
                12 -> {
                    isHost = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isHost", "isHost", reader)
                }
                13 -> {
                    isInSpecialRoom = nullableBooleanAdapter.fromJson(reader)
                    isInSpecialRoomSet = true
                }
                14 -> {
                    isRoomNewUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRoomNewUser", "isRoomNewUser", reader)
                }
                15 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    languageSet = true
                }
                16 -> {
                    location = locationAdapter.fromJson(reader)
                    locationSet = true
                }
                17 -> {
                    loginStatus = loginStatusAdapter.fromJson(reader)
                    loginStatusSet = true
                }
                18 -> {
                    medalImageUrl = nullableStringAdapter.fromJson(reader)
                    medalImageUrlSet = true
                }
                19 -> {
                    nickName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickName", "nickName", reader)
                }
                20 -> {
                    noble = nobleAdapter.fromJson(reader)
                    nobleSet = true
                }
                21 -> {
                    promMatch = promMatchAdapter.fromJson(reader)
                    promMatchSet = true
                }
                22 -> {
                    showInvite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showInvite", "showInvite", reader)
                }
                23 -> {
                    showRealMan = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showRealMan", "showRealMan", reader)
                }
                24 -> {
                    taggingUserInfo = taggingUserInfoAdapter.fromJson(reader)
                    taggingUserInfoSet = true
                }
                25 -> {
                    touch = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("touch", "touch", reader)
                }
                26 -> {
                    translateSetting = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("translateSetting", "translateSetting",
                            reader)
                }
                // The single-expression branches behave like the braced ones: a null list or flag
                // fails the read.
                27 -> typeList = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeList", "typeList", reader)
                28 -> unionPresentFlag = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unionPresentFlag", "unionPresentFlag", reader)
                29 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                30 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                    userInfoSet = true
                }
                31 -> {
                    userLevel = userLevelAdapter.fromJson(reader)
                    userLevelSet = true
                }
                32 -> {
                    userNo = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNo", "userNo", reader)
                }
                33 -> {
                    userRcmdType = nullableStringAdapter.fromJson(reader)
                    userRcmdTypeSet = true
                }
                34 -> {
                    userRelation = userRelationAdapter.fromJson(reader)
                    userRelationSet = true
                }
                35 -> {
                    userState = userStateAdapter.fromJson(reader)
                    userStateSet = true
                }
            }
        }
        reader.endObject()

        // -1 with bit 0 cleared (-1 and 1.inv()) gives -2, which is 0xFFFFFFFE, so equality means
        // userBase was read and the ordinary constructor can take it. Otherwise mask0 is still -1
        // and userBase's default must come from Profile itself.
        val result = if (mask0 == 0xFFFFFFFE.toInt()) {
            Profile(
                userBase = userBase
            )
        } else {
            // Found by its parameter list: userBase, the int bitmask, then the marker type that
            // tells this constructor apart from the ordinary one. The first lookup is cached in
            // constructorRef, so later reads skip the reflection search.
            val localConstructor: Constructor<Profile> = this.constructorRef
                ?: Profile::class.java.getDeclaredConstructor(UserBase::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask -1, bit 0 is set, so Profile ignores the passed userBase (null here) and
            // uses its own default; the marker argument is always null.
            localConstructor.newInstance(userBase, mask0, null)
        }.apply {
            // Runs on the new instance, so this. refers to the Profile and the bare names are the
            // locals read above. Because these properties are assigned after construction, they
            // must be mutable on Profile.
            if (avatarFrameSet) {
                this.avatarFrame = avatarFrame
            }
            // Non-null properties use the elvis fallback: a JSON object without avatarFrameImgUrl
            // leaves whatever value the constructor gave it.
            this.avatarFrameImgUrl = avatarFrameImgUrl ?: this.avatarFrameImgUrl
            this.avatarImgUrl = avatarImgUrl ?: this.avatarImgUrl
            if (benefitInfosSet) {
                this.benefitInfos = benefitInfos
            }
            if (dressUpInfosSet) {
                this.dressUpInfos = dressUpInfos
            }
            if (familySet) {
                this.family = family
            }
            if (familyLevelSet) {
                this.familyLevel = familyLevel
            }
            if (familyRoomNoSet) {
                this.familyRoomNo = familyRoomNo
            }
            if (familyTagSet) {
                this.familyTag = familyTag
            }
            if (giftWallInfoSet) {
                this.giftWallInfo = giftWallInfo
            }
            if (intimacySet) {
                this.intimacy = intimacy
            }
            // Same fallback for the boolean flags: isHost stays at Profile's default unless the
            // JSON carried a non-null value.
            this.isHost = isHost ?: this.isHost
            if (isInSpecialRoomSet) {
                this.isInSpecialRoom = isInSpecialRoom
            }
            this.isRoomNewUser = isRoomNewUser ?: this.isRoomNewUser
            if (languageSet) {
                this.language = language
            }
            if (locationSet) {
                this.location = location
            }
            if (loginStatusSet) {
                this.loginStatus = loginStatus
            }
            if (medalImageUrlSet) {
                this.medalImageUrl = medalImageUrl
            }
            this.nickName = nickName ?: this.nickName
            if (nobleSet) {
                this.noble = noble
            }
            if (promMatchSet) {
                this.promMatch = promMatch
            }
            this.showInvite = showInvite ?: this.showInvite
            this.showRealMan = showRealMan ?: this.showRealMan
            if (taggingUserInfoSet) {
                this.taggingUserInfo = taggingUserInfo
            }
            this.touch = touch ?: this.touch
            this.translateSetting = translateSetting ?: this.translateSetting
            // typeList follows the same rule: only a list actually read replaces the default.
            this.typeList = typeList ?: this.typeList
            this.unionPresentFlag = unionPresentFlag ?: this.unionPresentFlag
            this.userId = userId ?: this.userId
            if (userInfoSet) {
                this.userInfo = userInfo
            }
            if (userLevelSet) {
                this.userLevel = userLevel
            }
            // userNo keeps Profile's default when absent; a read value, even 0, overwrites it.
            this.userNo = userNo ?: this.userNo
            if (userRcmdTypeSet) {
                this.userRcmdType = userRcmdType
            }
            if (userRelationSet) {
                this.userRelation = userRelation
            }
            if (userStateSet) {
                this.userState = userState
            }
        }

        // The result always has userBase set by the constructor, and the rest set by the apply
        // block or left at their defaults.
        return result
    }

    /**
     * Writes every property in the same order as options, including nullable ones holding null.
     * Those nulls go through their adapters, so how they appear in the output is left to the
     * writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: Profile?) {
        // Only a top-level null is rejected here. Nested nulls are handed to the property adapters
        // below.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output is always a single object with all 36 names, whatever the JSON it was read from
        // contained.
        writer.beginObject()
        writer.name("userBase")
        // Written through the same adapter fromJson uses, so a Profile written here reads back to
        // the same userBase.
        userBaseAdapter.toJson(writer, value.userBase)
        
        writer.name("avatarFrame")
        avatarFrameAdapter.toJson(writer, value.avatarFrame)
        
        writer.name("avatarFrameImgUrl")
        stringAdapter.toJson(writer, value.avatarFrameImgUrl)
        
        writer.name("avatarImgUrl")
        stringAdapter.toJson(writer, value.avatarImgUrl)
        
        writer.name("benefitInfos")
        benefitInfosAdapter.toJson(writer, value.benefitInfos)
        
        writer.name("dressUpInfos")
        dressUpInfosAdapter.toJson(writer, value.dressUpInfos)
        
        writer.name("family")
        familyAdapter.toJson(writer, value.family)
        
        writer.name("familyLevel")
        familyLevelAdapter.toJson(writer, value.familyLevel)
        
        writer.name("familyRoomNo")
        familyRoomNoAdapter.toJson(writer, value.familyRoomNo)
        
        writer.name("familyTag")
        nullableStringAdapter.toJson(writer, value.familyTag)
        
        writer.name("giftWallInfo")
        giftWallInfoAdapter.toJson(writer, value.giftWallInfo)
        
        writer.name("intimacy")
        intimacyAdapter.toJson(writer, value.intimacy)
        
        writer.name("isHost")
        // The primitive boolean adapter receives a non-null value here because isHost is never
        // null on Profile.
        booleanAdapter.toJson(writer, value.isHost)
        
        writer.name("isInSpecialRoom")
        nullableBooleanAdapter.toJson(writer, value.isInSpecialRoom)
        
        writer.name("isRoomNewUser")
        booleanAdapter.toJson(writer, value.isRoomNewUser)
        
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        
        writer.name("loginStatus")
        loginStatusAdapter.toJson(writer, value.loginStatus)
        
        writer.name("medalImageUrl")
        nullableStringAdapter.toJson(writer, value.medalImageUrl)
        
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        
        writer.name("noble")
        nobleAdapter.toJson(writer, value.noble)
        
        writer.name("promMatch")
        promMatchAdapter.toJson(writer, value.promMatch)
        
        writer.name("showInvite")
        booleanAdapter.toJson(writer, value.showInvite)
        
        writer.name("showRealMan")
        booleanAdapter.toJson(writer, value.showRealMan)
        
        writer.name("taggingUserInfo")
        taggingUserInfoAdapter.toJson(writer, value.taggingUserInfo)
        
        writer.name("touch")
        booleanAdapter.toJson(writer, value.touch)
        
        writer.name("translateSetting")
        intAdapter.toJson(writer, value.translateSetting)
        
        writer.name("typeList")
        // The list is written through its element adapter, so each entry appears as a plain JSON
        // number.
        listOfIntAdapter.toJson(writer, value.typeList)
        
        writer.name("unionPresentFlag")
        booleanAdapter.toJson(writer, value.unionPresentFlag)
        
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        
        writer.name("userInfo")
        userInfoAdapter.toJson(writer, value.userInfo)
        
        writer.name("userLevel")
        userLevelAdapter.toJson(writer, value.userLevel)
        
        writer.name("userNo")
        intAdapter.toJson(writer, value.userNo)
        
        writer.name("userRcmdType")
        nullableStringAdapter.toJson(writer, value.userRcmdType)
        
        writer.name("userRelation")
        userRelationAdapter.toJson(writer, value.userRelation)
        
        writer.name("userState")
        userStateAdapter.toJson(writer, value.userState)

        // Closes the object opened above. Every name is paired with a value before this point, so
        // the writer's nesting stays balanced.
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is exactly the length of the text built, GeneratedJsonAdapter(Profile).
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Profile").append(')')
        }
    }
}
