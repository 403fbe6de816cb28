/*
 * Converts JSON objects to UserInfo and back with Moshi. fromJson reads the three keys and clears
 * one mask bit per key seen. With all three present it calls the constructor directly. Otherwise
 * it calls the reflective defaults constructor, cached in constructorRef, so missing keys take
 * UserInfo's declared defaults; toJson writes the three keys in options order.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Key order fixes the selectName indices and the mask bit of each key in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatarImgUrl", "gender",
        "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarImgUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "gender")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var avatarImgUrl: String? = null
        var gender: Int? = null
        var userId: Int? = null
        // Each present field clears its bit; remaining set bits select constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatarImgUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear. Example: {"gender":null} leaves mask at
        // 0xfffffffd, so the defaults path gives avatarImgUrl "", userId 0 and gender null,
        // because a key given as null still counts as present.
        return if (mask == 0xfffffff8.toInt()) {
            UserInfo(
                avatarImgUrl,
                gender,
                userId
            )
        } else {
            // Parameters are the three field types, the Int mask and Kotlin's
            // DefaultConstructorMarker; the constructor is looked up once and then reused.
            val localConstructor: Constructor<UserInfo> =
                this.constructorRef ?: UserInfo::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Set mask bits pick the defaults for absent keys; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(avatarImgUrl, gender, userId, mask, null)!!
        }
    }

    /**
     * Null input throws; writing a JSON null needs the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, info: UserInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarImgUrl")
        nullableStringAdapter.toJson(writer, info.avatarImgUrl)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, info.gender)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, info.userId)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(UserInfo).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
