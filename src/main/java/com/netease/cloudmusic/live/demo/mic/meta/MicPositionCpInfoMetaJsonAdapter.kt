/*
 * Converts MicPositionCpInfoMeta to and from JSON objects with the keys cpRoomInfoList and
 * micPosition. fromJson reads keys in any order and skips unknown ones. It keeps a bit mask of
 * which constructor parameters appeared, which decides whether the plain constructor can be used
 * or a reflected defaults constructor is needed. micPosition is not a constructor parameter, so it
 * is assigned to the built object last.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MicPositionCpInfoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<MicPositionCpInfoMeta>() {

    /**
     * Index order matters: selectName returns 0 for cpRoomInfoList and 1 for micPosition, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cpRoomInfoList",
        "micPosition"
    )

    private val nullableListOfCpRoomInfoAdapter = moshi.adapter<List<CpRoomInfo>?>(
        Types.newParameterizedType(List::class.java, CpRoomInfo::class.java),
        emptySet(),
        "cpRoomInfoList"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "micPosition")

    @Volatile
    private var constructorRef: Constructor<MicPositionCpInfoMeta>? = null

    override fun fromJson(reader: JsonReader): MicPositionCpInfoMeta {
        var cpRoomInfoList: List<CpRoomInfo>? = null
        var micPosition: Int? = null
        // All bits start set; reading cpRoomInfoList clears bit 0, so -1 and not 1 gives -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cpRoomInfoList = nullableListOfCpRoomInfoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                // An explicit JSON null throws because micPosition is a non-null Int; a missing
                // key leaves the local null and keeps the default 0.
                1 -> micPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "micPosition",
                    "micPosition",
                    reader
                )
            }
        }
        reader.endObject()
        val result: MicPositionCpInfoMeta
        // -2 means the list key was present, so no constructor default is needed.
        if (mask == -2) {
            result = MicPositionCpInfoMeta(
                cpRoomInfoList = cpRoomInfoList
            )
        } else {
            // The reflected constructor takes the list, an int mask and a marker; the still-set
            // bit 0 makes Kotlin use the list's default, null. The volatile field caches the
            // lookup so reflection runs once per adapter in normal use.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MicPositionCpInfoMeta> = constructorRef ?:
            MicPositionCpInfoMeta::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            result = localConstructor.newInstance(
                cpRoomInfoList,
                mask,
                null
            )
        }

        // Assigned only when the key was present, so an absent key keeps the value set by the
        // constructor.
        micPosition?.apply { result.micPosition = this }

        return result
    }

    /**
     * Writes both keys in the same order as options; a null value throws instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: MicPositionCpInfoMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cpRoomInfoList")
        nullableListOfCpRoomInfoAdapter.toJson(writer, value.cpRoomInfoList)
        writer.name("micPosition")
        intAdapter.toJson(writer, value.micPosition)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of the finished label.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MicPositionCpInfoMeta").append(')')
    }
}
