/*
 * Converts UserInfo to and from JSON objects with the keys avatarImgUrl, gender and userId.
 * fromJson reads keys in any order, skips unknown ones and records in a bit mask which keys were
 * seen. When all three appear it calls the constructor directly. Otherwise it passes the mask to a
 * reflected constructor so that each missing key takes its Kotlin default. toJson writes the three
 * keys back in the same order.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {

    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatarImgUrl",
        "gender",
        "userId"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "avatarImgUrl"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "gender")

    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var avatarImgUrl: String? = null
        var gender: Int? = null
        var userId: Long? = null
        // Each key clears one bit: avatarImgUrl bit 0, gender bit 1, userId bit 2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is kept as null rather than the default "", because
                    // the adapter accepts null; the same holds for gender and userId.
                    avatarImgUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    userId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        val result: UserInfo
        // -8 is -1 with bits 0, 1 and 2 cleared, which happens only when all three keys were read.
        if (mask == -8) {
            result = UserInfo(
                avatarImgUrl = avatarImgUrl,
                gender = gender,
                userId = userId
            )
        } else {
            // Each still-set bit selects that parameter's default. For example, JSON with only
            // userId gives mask -5, so avatarImgUrl becomes "" and gender becomes 0. The
            // constructor is cached in the volatile field after the first lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInfo> = constructorRef ?:
            UserInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            result = localConstructor.newInstance(
                avatarImgUrl,
                gender,
                userId,
                mask,
                null
            )
        }

        return result
    }

    /**
     * A null UserInfo throws instead of producing JSON null; use nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarImgUrl")
        nullableStringAdapter.toJson(writer, value.avatarImgUrl)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value.gender)
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * The capacity 30 equals the length of the finished label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
