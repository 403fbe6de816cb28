/*
 * Reads and writes OnlineMeta JSON with Moshi, matching the four known keys by index and skipping
 * all others. fromJson records in a bit mask which keys appeared. If all four were present it
 * calls the primary constructor; otherwise it calls the Kotlin defaults constructor, so absent
 * properties take their declared defaults. toJson always writes all four keys.
 */
package com.netease.bae.message.impl.quickreply.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineMetaJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineMeta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("userId", "online", "latestOfflineTime", "latestOnlineTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "online")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "latestOfflineTime")

    /**
     * Cached defaults constructor, looked up by reflection only the first time a partial object is
     * read.
     */
    @Volatile
    private var constructorRef: Constructor<OnlineMeta>? = null

    override fun fromJson(reader: JsonReader): OnlineMeta {
        var userId: String? = null
        var online = false
        var latestOfflineTime = 0L
        var latestOnlineTime = 0L
        // A set bit i means property i has not been seen. For example, an object with only userId
        // and online clears bits 0 and 1, giving -4, so both times fall back to 0L.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null userId is kept as null and clears its bit; only an absent
                    // key gets the declared empty-string default.
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A null online value is rejected rather than defaulted, the same as for both
                    // time fields.
                    online = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("online", "online", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    latestOfflineTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "latestOfflineTime",
                            "latestOfflineTime",
                            reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    latestOnlineTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "latestOnlineTime",
                            "latestOnlineTime",
                            reader
                        )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, which means every key was present.
        return if (mask == -16) {
            OnlineMeta(userId, online, latestOfflineTime, latestOnlineTime)
        } else {
            val ctor = constructorRef ?: OnlineMeta::class.java.getDeclaredConstructor(
                String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Long.TYPE,
                java.lang.Long.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The mask tells the defaults constructor which arguments to replace with declared
            // defaults; the trailing null fills the marker parameter.
            ctor.newInstance(userId, online, latestOfflineTime, latestOnlineTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OnlineMeta?) {
        // Null values must go through a nullSafe wrapper; this adapter rejects them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("online")
        booleanAdapter.toJson(writer, value.online)
        writer.name("latestOfflineTime")
        longAdapter.toJson(writer, value.latestOfflineTime)
        writer.name("latestOnlineTime")
        longAdapter.toJson(writer, value.latestOnlineTime)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("OnlineMeta").append(')')
        }
    }
}
