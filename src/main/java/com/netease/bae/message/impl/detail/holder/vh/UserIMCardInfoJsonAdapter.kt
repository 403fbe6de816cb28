/*
 * Reads and writes a UserIMCardInfo as a JSON object with ten named properties, using Moshi.
 * fromJson walks the object once. It matches each name against a fixed option list, decodes the
 * value with a typed adapter and keeps it in a local variable. Only after the object closes does
 * it build a default UserIMCardInfo and copy the collected values in. The adapters are fetched
 * from the Moshi instance once, in the constructor, and both directions share them.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.netease.bae.user.i.meta.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserIMCardInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserIMCardInfo>() {
    /**
     * selectName returns a name's index in this list, so this order must stay in step with the
     * branches 0 to 9 in fromJson. Any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "album", "avatarImgUrl",
            "commonFeature", "gender", "height", "job", "location", "middleEastCountry",
            "recommendTopicList")
    /**
     * Shared by age and avatarImgUrl. It returns null for a JSON null, and fromJson then turns
     * that into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "age")
    /**
     * The adapters named nullable serve album, commonFeature, job, location and
     * recommendTopicList, which accept a JSON null and keep it as null.
     */
    private val nullableArrayOfPhotoIMAdapter: JsonAdapter<Array<UserIMCardInfo.PhotoIM>?> =
            moshi.adapter<Array<UserIMCardInfo.PhotoIM>>(Types.arrayOf(UserIMCardInfo.PhotoIM::class.java), emptySet(), "album")
    private val nullableIMCardCommonFeatureAdapter: JsonAdapter<UserIMCardInfo.IMCardCommonFeature?> =
            moshi.adapter<UserIMCardInfo.IMCardCommonFeature>(UserIMCardInfo.IMCardCommonFeature::class.java, emptySet(),
                    "commonFeature")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "gender")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "height")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "job")
    private val nullableLocationAdapter: JsonAdapter<Location?> =
            moshi.adapter<Location>(Location::class.java, emptySet(), "location")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "middleEastCountry")
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "recommendTopicList")

    override fun toString(): String =
            buildString(36) {
                append("GeneratedJsonAdapter(").append("UserIMCardInfo").append(')')
            }

    /**
     * Required properties (age, avatarImgUrl, gender, height, middleEastCountry) reject an
     * explicit null but may be absent. If a name appears twice, the later value wins. For example
     * {"age":"30","job":null,"extra":1} gives age "30" and job null, and "extra" is skipped. Every
     * other property keeps the value set by UserIMCardInfo().
     */
    override fun fromJson(reader: JsonReader): UserIMCardInfo {
        reader.beginObject()
        var age: String? = null
        var album: Array<UserIMCardInfo.PhotoIM>? = null
        // The flag separates "absent" from "present but null", since both leave album null.
        var isSetAlbum: Boolean = false
        var avatarImgUrl: String? = null
        var commonFeature: UserIMCardInfo.IMCardCommonFeature? = null
        var isSetCommonFeature: Boolean = false
        var gender: Int? = null
        var height: Long? = null
        var job: String? = null
        var isSetJob: Boolean = false
        var location: Location? = null
        var isSetLocation: Boolean = false
        var middleEastCountry: Boolean? = null
        var recommendTopicList: Array<String>? = null
        var isSetRecommendTopicList: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    age = stringAdapter.fromJson(reader)
                    if (age == null) {
                        // Util.unexpectedNull builds an exception that names the property and the
                        // reader's path, so {"age":null} fails instead of silently keeping the
                        // default.
                        throw Util.unexpectedNull("age", "age", reader)
                    }
                }
                1 -> {
                    album = nullableArrayOfPhotoIMAdapter.fromJson(reader)
                    isSetAlbum = true
                }
                2 -> {
                    avatarImgUrl = stringAdapter.fromJson(reader)
                    if (avatarImgUrl == null) {
                        throw Util.unexpectedNull("avatarImgUrl",
                                "avatarImgUrl", reader)
                    }
                }
                3 -> {
                    commonFeature = nullableIMCardCommonFeatureAdapter.fromJson(reader)
                    isSetCommonFeature = true
                }
                4 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                }
                5 -> {
                    height = longAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }
                6 -> {
                    job = nullableStringAdapter.fromJson(reader)
                    isSetJob = true
                }
                7 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                    isSetLocation = true
                }
                8 -> {
                    middleEastCountry = booleanAdapter.fromJson(reader)
                    if (middleEastCountry == null) {
                        throw Util.unexpectedNull("middleEastCountry",
                                "middleEastCountry", reader)
                    }
                }
                9 -> {
                    recommendTopicList = nullableArrayOfStringAdapter.fromJson(reader)
                    isSetRecommendTopicList = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to put the reader on the next property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result is created only after endObject, so input that fails partway never yields a
        // partly filled object.
        val result = UserIMCardInfo()
        // For a required property, null here can only mean the name never appeared, so the
        // constructor's value is kept.
        result.age = age ?: result.age
        // Only a name that actually appeared replaces the default, and an explicit null does set
        // album to null.
        if (isSetAlbum) {
            result.album = album
        }
        result.avatarImgUrl = avatarImgUrl ?: result.avatarImgUrl
        if (isSetCommonFeature) {
            result.commonFeature = commonFeature
        }
        result.gender = gender ?: result.gender
        result.height = height ?: result.height
        if (isSetJob) {
            result.job = job
        }
        if (isSetLocation) {
            result.location = location
        }
        result.middleEastCountry = middleEastCountry ?: result.middleEastCountry
        if (isSetRecommendTopicList) {
            result.recommendTopicList = recommendTopicList
        }
        return result
    }

    /**
     * Writes all ten names in the same order as the options. For a nullable property the name is
     * written even when its value is null, and the writer's serializeNulls setting decides whether
     * that pair appears in the output. A null value_ itself is refused; wrapping the adapter with
     * nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: UserIMCardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("age")
        stringAdapter.toJson(writer, value_.age)
        writer.name("album")
        nullableArrayOfPhotoIMAdapter.toJson(writer, value_.album)
        writer.name("avatarImgUrl")
        stringAdapter.toJson(writer, value_.avatarImgUrl)
        writer.name("commonFeature")
        nullableIMCardCommonFeatureAdapter.toJson(writer, value_.commonFeature)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("job")
        nullableStringAdapter.toJson(writer, value_.job)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)
        writer.name("middleEastCountry")
        booleanAdapter.toJson(writer, value_.middleEastCountry)
        writer.name("recommendTopicList")
        nullableArrayOfStringAdapter.toJson(writer, value_.recommendTopicList)
        writer.endObject()
    }
}
