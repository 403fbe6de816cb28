/*
 * Converts UserInfo to and from JSON with Moshi. fromJson reads each known key into a local and
 * builds the object in two stages. The constructor receives only userId, and a bit mask picks
 * between the plain constructor and the default-filling one. Every other property is then assigned
 * on the result, keeping the class defaults for absent keys. toJson writes all thirteen properties
 * under fixed names in a fixed order, and the per-type adapters are resolved from the Moshi
 * instance once, when this adapter is created.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UserInfoJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Positions in this list are the indices selectName returns, so reordering it requires
     * renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
            "userId", "audioIntro", "education", "height", "income", "initRegion",
            "job", "luckyUserNo", "middleEastCountry", "showNo", "userNo", "vipInfo",
            "weight")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")
    private val nullableAudioIntroAdapter: JsonAdapter<AudioIntro?> = moshi.adapter(AudioIntro::class.java,
            emptySet(), "audioIntro")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "height")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "initRegion")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "middleEastCountry")
    private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> = moshi.adapter(VipInfo::class.java, emptySet(),
            "vipInfo")

    /**
     * Looked up lazily on the first read that lacks userId; volatile so other threads see the
     * cached constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var userId: String? = null
        var audioIntro: AudioIntro? = null
        // The shouldSet flags tell an absent nullable key, which keeps the default, from an
        // explicit JSON null, which assigns null.
        var shouldSetAudioIntro = 0
        var education: String? = null
        var height: Int? = null
        var income: String? = null
        var initRegion: String? = null
        var shouldSetInitRegion = 0
        var job: String? = null
        var luckyUserNo: Int? = null
        var middleEastCountry: Boolean? = null
        var showNo: Boolean? = null
        var userNo: Int? = null
        var vipInfo: VipInfo? = null
        var shouldSetVipInfo = 0
        var weight: Int? = null
        // All bits start set, meaning use the default; bit 0 is cleared once userId is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-null property fails with the exception from
                    // Util.unexpectedNull rather than falling back to the default; a repeated key
                    // overwrites, so the last value wins.
                    userId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    audioIntro = nullableAudioIntroAdapter.fromJson(reader)
                    shouldSetAudioIntro = 1
                }
                2 -> education = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("education", "education", reader)
                3 -> height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                4 -> income = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("income", "income", reader)
                5 -> {
                    initRegion = nullableStringAdapter.fromJson(reader)
                    shouldSetInitRegion = 1
                }
                6 -> job = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("job", "job", reader)
                7 -> luckyUserNo = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luckyUserNo", "luckyUserNo", reader)
                8 -> middleEastCountry = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("middleEastCountry", "middleEastCountry", reader)
                9 -> showNo = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showNo", "showNo", reader)
                10 -> userNo = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNo", "userNo", reader)
                11 -> {
                    vipInfo = nullableVipInfoAdapter.fromJson(reader)
                    shouldSetVipInfo = 1
                }
                12 -> weight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
            }
        }
        reader.endObject()
        // every defaulted constructor parameter was present, so the constructor can be called directly
        val result = if (mask0 == -2) {
            // userId is non-null here because mask -2 means its branch ran, and that branch either
            // assigns a value or throws.
            UserInfo(userId = userId as String)
        } else {
            // Otherwise the synthetic defaults constructor is used: with mask -1 and userId null,
            // bit 0 tells it to apply the default empty string, so a document without userId
            // yields userId "".
            val localConstructor = constructorRef 
                    ?: UserInfo::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(userId, mask0, null)
        }
        // Non-null properties fall back to the value the constructor set when their key was
        // absent; nullable ones are only touched when their flag is set.
        if (shouldSetAudioIntro == 1) {
            result.audioIntro = audioIntro
        }
        result.education = education ?: result.education
        result.height = height ?: result.height
        result.income = income ?: result.income
        if (shouldSetInitRegion == 1) {
            result.initRegion = initRegion
        }
        result.job = job ?: result.job
        result.luckyUserNo = luckyUserNo ?: result.luckyUserNo
        result.middleEastCountry = middleEastCountry ?: result.middleEastCountry
        result.showNo = showNo ?: result.showNo
        result.userNo = userNo ?: result.userNo
        if (shouldSetVipInfo == 1) {
            result.vipInfo = vipInfo
        }
        result.weight = weight ?: result.weight
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, info: UserInfo?) {
        // A null value is rejected rather than written; callers wanting JSON null must wrap the
        // adapter with nullSafe().
        info ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, info.userId)
        writer.name("audioIntro")
        // Nullable fields go through their nullable adapters, so a null audioIntro, initRegion or
        // vipInfo is still handed to the writer under its name.
        nullableAudioIntroAdapter.toJson(writer, info.audioIntro)
        writer.name("education")
        stringAdapter.toJson(writer, info.education)
        writer.name("height")
        intAdapter.toJson(writer, info.height)
        writer.name("income")
        stringAdapter.toJson(writer, info.income)
        writer.name("initRegion")
        nullableStringAdapter.toJson(writer, info.initRegion)
        writer.name("job")
        stringAdapter.toJson(writer, info.job)
        writer.name("luckyUserNo")
        intAdapter.toJson(writer, info.luckyUserNo)
        writer.name("middleEastCountry")
        booleanAdapter.toJson(writer, info.middleEastCountry)
        writer.name("showNo")
        booleanAdapter.toJson(writer, info.showNo)
        writer.name("userNo")
        intAdapter.toJson(writer, info.userNo)
        writer.name("vipInfo")
        nullableVipInfoAdapter.toJson(writer, info.vipInfo)
        writer.name("weight")
        intAdapter.toJson(writer, info.weight)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields GeneratedJsonAdapter(UserInfo).
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("UserInfo").append(')').toString()
    }
}
