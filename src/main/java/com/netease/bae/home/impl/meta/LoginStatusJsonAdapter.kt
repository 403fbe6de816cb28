/*
 * Reads and writes LoginStatus as a JSON object with lastOfflineTime, lastOnlineTime and online,
 * all primitives that reject JSON null. fromJson clears one mask bit for each key it reads. It
 * builds the object directly when all three keys appear; otherwise it calls the Kotlin
 * default-arguments constructor, which it finds by reflection once and caches. toJson writes all
 * three keys.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginStatusJsonAdapter(moshi: Moshi) : JsonAdapter<LoginStatus>() {

    /**
     * Indices 0 to 2 follow this order and must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("lastOfflineTime", "lastOnlineTime", "online")

    /**
     * One Long adapter serves both timestamps.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "lastOfflineTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "online")

    @Volatile
    private var constructorRef: Constructor<LoginStatus>? = null

    /**
     * The capacity of 33 equals 21 prefix characters, 11 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoginStatus").append(')') }

    override fun fromJson(reader: JsonReader): LoginStatus {
        var lastOfflineTime: Long = 0L
        var lastOnlineTime: Long = 0L
        var online: Boolean = false
        // A cleared bit marks a constructor parameter read from JSON; set bits take the class defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here rather than falling back to 0.
                    lastOfflineTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastOfflineTime", "lastOfflineTime", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastOnlineTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastOnlineTime", "lastOnlineTime", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    online = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("online", "online", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unrecognized keys are skipped together with their values, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2 of -1, giving 0xfffffff8. Example: if only
        // online is present, the mask is 0xfffffffb with bits 0 and 1 still set, so the reflective
        // path applies the class default of 0L to both times.
        if (mask0 == 0xfffffff8.toInt()) {
            return LoginStatus(lastOfflineTime, lastOnlineTime, online)
        }
        // The signature is the three fields, then the Int mask, then the marker. Because the cache
        // is volatile, a race only repeats the lookup.
        val localConstructor: Constructor<LoginStatus> = this.constructorRef
            ?: LoginStatus::class.java.getDeclaredConstructor(
                Long::class.java,
                Long::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(lastOfflineTime, lastOnlineTime, online, mask0, null)
    }

    /**
     * Keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: LoginStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lastOfflineTime")
        longAdapter.toJson(writer, value.lastOfflineTime)
        writer.name("lastOnlineTime")
        longAdapter.toJson(writer, value.lastOnlineTime)
        writer.name("online")
        booleanAdapter.toJson(writer, value.online)
        writer.endObject()
    }
}
