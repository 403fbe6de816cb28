/*
 * Converts MiddleUserInfo to and from JSON with Moshi, reading fifteen named keys and writing all
 * fifteen in a fixed order. fromJson collects each value into a local and records in a bit mask
 * which of the first fourteen keys were seen. It then builds the object through the primary
 * constructor when all fourteen arrived, or otherwise through a cached reflective
 * default-arguments constructor that fills in the rest. properties is not a constructor argument
 * and is assigned after construction. toJson rejects a null value and hands each field to a shared
 * adapter for its type.
 */
package com.netease.live.im.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MiddleUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MiddleUserInfo>() {
    /**
     * The position of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson. Keys not listed yield -1.
     */
    private val options = JsonReader.Options.of(
        "userId",
        "imAccId",
        "nickName",
        "avatarImgUrl",
        "avatarImgNosKey",
        "age",
        "gender",
        "birthday",
        "registerTime",
        "realMan",
        "language",
        "realPersonGender",
        "signature",
        "constellation",
        "properties"
    )

    /**
     * Fields read with this adapter throw unexpectedNull when their JSON value is null.
     * nullableStringAdapter is used instead for avatarImgNosKey, signature and constellation,
     * where null is kept.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarImgNosKey")

    /**
     * Int and Long map to primitive constructor parameters, and a JSON null for any numeric field
     * ends in unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "age")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "birthday")

    @Volatile
    private var constructorRef: Constructor<MiddleUserInfo>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MiddleUserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): MiddleUserInfo {
        // Numeric locals start at 0 rather than null because the reflective call unboxes them into
        // primitive parameters. When a key is missing, the 0 is ignored: its mask bit stays set,
        // so the default is used.
        var age: Int? = 0
        var gender: Int? = 0
        var birthday: Long? = 0L
        var registerTime: Long? = 0L
        var realMan: Int? = 0
        var realPersonGender: Int? = 0
        // Starts with all bits set, and each recognised key among the first fourteen clears its
        // own bit, from 1 for userId up to 8192 for constellation. A bit still set afterwards
        // means that key was absent.
        var mask = -1
        var userId: String? = null
        var imAccId: String? = null
        var nickName: String? = null
        var avatarImgUrl: String? = null
        var avatarImgNosKey: String? = null
        var language: String? = null
        var signature: String? = null
        var constellation: String? = null
        var properties: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their value so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "userId",
                            "userId",
                            reader
                        )
                    // 1.inv() is ...11110, so this clears only bit 0. The following branches clear
                    // bits 1 through 13 the same way.
                    mask = mask and 1.inv()
                }
                1 -> {
                    imAccId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "imAccId",
                            "imAccId",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    nickName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nickName",
                            "nickName",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    avatarImgUrl =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "avatarImgUrl",
                            "avatarImgUrl",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed to the constructor rather than replaced by a default.
                    avatarImgNosKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    age = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "age",
                        "age",
                        reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    gender = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "gender",
                        "gender",
                        reader
                    )
                    mask = mask and 64.inv()
                }
                7 -> {
                    birthday = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "birthday",
                        "birthday",
                        reader
                    )
                    mask = mask and 128.inv()
                }
                8 -> {
                    registerTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "registerTime",
                        "registerTime",
                        reader
                    )
                    mask = mask and 256.inv()
                }
                9 -> {
                    realMan =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "realMan",
                            "realMan",
                            reader
                        )
                    mask = mask and 512.inv()
                }
                10 -> {
                    language = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "language",
                        "language",
                        reader
                    )
                    mask = mask and 1024.inv()
                }
                11 -> {
                    realPersonGender =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "realPersonGender",
                            "realPersonGender",
                            reader
                        )
                    mask = mask and 2048.inv()
                }
                12 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    constellation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                // No mask bit is cleared here, because properties is not a constructor parameter.
                // It reaches the result only through the assignment after construction.
                14 -> properties =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "properties",
                        "properties",
                        reader
                    )
            }
        }
        reader.endObject()
        // -16384 is -1 with the low fourteen bits cleared (1 + 2 + ... + 8192 = 16383), meaning
        // every constructor key was present. The primary constructor is then called directly, and
        // the casts and !! operate on values that passed the null checks above.
        val result: MiddleUserInfo = if (mask == -16384) {
            MiddleUserInfo(
                userId as String,
                imAccId as String,
                nickName as String,
                avatarImgUrl as String,
                avatarImgNosKey,
                age!!,
                gender!!,
                birthday!!,
                registerTime!!,
                realMan!!,
                language as String,
                realPersonGender!!,
                signature,
                constellation
            )
        } else {
            // This constructor takes the fourteen fields plus an Int mask and a
            // DefaultConstructorMarker, and Kotlin uses the parameter's default for each set bit.
            // Example: JSON lacking only signature leaves mask = -16384 | 4096 = -12288, so only
            // signature takes its default.
            val localConstructor: Constructor<MiddleUserInfo> = constructorRef ?: MiddleUserInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, which only serves to make
            // this constructor signature distinct.
            localConstructor.newInstance(
                userId,
                imAccId,
                nickName,
                avatarImgUrl,
                avatarImgNosKey,
                age,
                gender,
                birthday,
                registerTime,
                realMan,
                language,
                realPersonGender,
                signature,
                constellation,
                mask,
                null
            )
        }
        // When properties was absent, the value the constructed object already holds is kept.
        result.properties = properties ?: result.properties

        return result
    }

    /**
     * Writes the keys in the same order as options, using the nullable adapter for the three
     * fields that may be null.
     */
    override fun toJson(writer: JsonWriter, value: MiddleUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("imAccId")
        stringAdapter.toJson(writer, value.imAccId)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("avatarImgUrl")
        stringAdapter.toJson(writer, value.avatarImgUrl)
        writer.name("avatarImgNosKey")
        nullableStringAdapter.toJson(writer, value.avatarImgNosKey)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("birthday")
        longAdapter.toJson(writer, value.birthday)
        writer.name("registerTime")
        longAdapter.toJson(writer, value.registerTime)
        writer.name("realMan")
        intAdapter.toJson(writer, value.realMan)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("realPersonGender")
        intAdapter.toJson(writer, value.realPersonGender)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.name("constellation")
        nullableStringAdapter.toJson(writer, value.constellation)
        writer.name("properties")
        stringAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
