/*
 * Converts JSON objects to and from FriendPlayingRoomDto with Moshi. fromJson reads fields by name
 * into nullable locals and records in a bit mask which of the four defaulted String properties
 * appeared, with one bit per constructor parameter index. It then calls either the primary
 * constructor or the reflective default-argument constructor, passing that mask. The reflective
 * constructor is looked up lazily and cached in constructorRef for later calls. Required fields
 * throw when their JSON value is null while reading, and throw when their key is absent once the
 * object closes.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendPlayingRoomDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FriendPlayingRoomDto>() {

    /**
     * selectName returns the index of the matched name in this list, and the when branches in
     * fromJson are keyed by those indices, so reordering the list without the branches would
     * assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "type", "gender", "avatarImgUrl", "liveRoomNo", "age",
        "enterRoomTime", "online", "userId", "numOfPos", "rcmdType")

    /**
     * Shared by name, type, avatarImgUrl and rcmdType; a JSON null reads back as null here instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * These primitive adapters return null for a JSON null, which fromJson turns into an
     * unexpectedNull error for the required fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "gender")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "liveRoomNo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "online")

    /**
     * Caches the synthetic constructor, and volatile makes a value stored by one thread visible to
     * others. Threads racing on first use may each look it up and each store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<FriendPlayingRoomDto>? = null

    /**
     * Every local starts null, so a required key that never appears stays null and is caught after
     * endObject; a duplicate key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FriendPlayingRoomDto {
        var name: String? = null
        var type: String? = null
        var gender: Int? = null
        var avatarImgUrl: String? = null
        var liveRoomNo: Long? = null
        var age: Long? = null
        var enterRoomTime: Long? = null
        var online: Boolean? = null
        var userId: Long? = null
        var numOfPos: Int? = null
        var rcmdType: String? = null
        // -1 has all 32 bits set, meaning no defaulted parameter was supplied; reading a defaulted
        // property clears the bit at its parameter index (name 0, type 1, avatarImgUrl 3, rcmdType
        // 10).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested structures
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit and passes null directly, which
                    // matches the default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // Required fields clear no bit: a JSON null throws at once here, while an
                    // absent key is reported only after endObject.
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                }
                3 -> {
                    avatarImgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    liveRoomNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoomNo", "liveRoomNo", reader)
                }
                5 -> {
                    age = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age",
                        "age", reader)
                }
                6 -> {
                    enterRoomTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterRoomTime", "enterRoomTime", reader)
                }
                7 -> {
                    online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                        "online", reader)
                }
                8 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }
                9 -> {
                    numOfPos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numOfPos", "numOfPos", reader)
                }
                10 -> {
                    rcmdType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
            }
        }
        reader.endObject()


        // All optional properties present: call the primary constructor directly
        return if (mask0 == 0xfffffbf4.toInt()) {
            FriendPlayingRoomDto(
                name = name,
                type = type,
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                avatarImgUrl = avatarImgUrl,
                liveRoomNo = liveRoomNo ?: throw Util.missingProperty("liveRoomNo",
                    "liveRoomNo", reader),
                age = age ?: throw Util.missingProperty("age", "age", reader),
                enterRoomTime = enterRoomTime ?: throw Util.missingProperty("enterRoomTime",
                    "enterRoomTime", reader),
                online = online ?: throw Util.missingProperty("online", "online", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                numOfPos = numOfPos ?: throw Util.missingProperty("numOfPos", "numOfPos", reader),
                rcmdType = rcmdType
            )
        } else {
            // The signature is the eleven property types followed by an Int mask and the marker
            // type, which is how Kotlin compiles a constructor with default arguments; if the data
            // class parameters change and this list does not, getDeclaredConstructor throws.
            val localConstructor: Constructor<FriendPlayingRoomDto> = this.constructorRef ?:
            FriendPlayingRoomDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Required fields are null-checked on this path as well, so a missing one throws the
            // same missingProperty error on both paths; the trailing null fills the marker slot.
            localConstructor.newInstance(
                name,
                type,
                gender ?: throw Util.missingProperty("gender", "gender", reader),
                avatarImgUrl,
                liveRoomNo ?: throw Util.missingProperty("liveRoomNo", "liveRoomNo", reader),
                age ?: throw Util.missingProperty("age", "age", reader),
                enterRoomTime ?: throw Util.missingProperty("enterRoomTime", "enterRoomTime", reader),
                online ?: throw Util.missingProperty("online", "online", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                numOfPos ?: throw Util.missingProperty("numOfPos", "numOfPos", reader),
                rcmdType,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written in declaration order, nulls included; whether a null String
     * appears as a JSON null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FriendPlayingRoomDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)

        writer.name("avatarImgUrl")
        nullableStringAdapter.toJson(writer, value_.avatarImgUrl)

        writer.name("liveRoomNo")
        longAdapter.toJson(writer, value_.liveRoomNo)

        writer.name("age")
        longAdapter.toJson(writer, value_.age)

        writer.name("enterRoomTime")
        longAdapter.toJson(writer, value_.enterRoomTime)

        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)

        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)

        writer.name("numOfPos")
        intAdapter.toJson(writer, value_.numOfPos)

        writer.name("rcmdType")
        nullableStringAdapter.toJson(writer, value_.rcmdType)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 is only the builder's initial capacity; the result is
        // GeneratedJsonAdapter(FriendPlayingRoomDto).
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("FriendPlayingRoomDto").append(')')
        }
    }
}
