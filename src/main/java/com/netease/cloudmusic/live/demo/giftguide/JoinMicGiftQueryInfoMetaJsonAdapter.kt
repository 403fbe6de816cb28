package com.netease.cloudmusic.live.demo.giftguide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JoinMicGiftQueryInfoMeta JSON with Moshi's streaming API. Each field goes
 * through a nullable per-type adapter taken from the Moshi instance at construction. fromJson
 * records in a bit mask which of the seven keys appeared. When all seven appeared, it calls the
 * primary constructor. Otherwise it looks up and caches the default-argument constructor through
 * reflection, so absent keys take their declared defaults. toJson writes the seven keys in a fixed
 * order.
 */
class JoinMicGiftQueryInfoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<JoinMicGiftQueryInfoMeta>() {

    /**
     * The constructor lookup is cached lazily. Volatile makes a lookup done on one thread visible
     * to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JoinMicGiftQueryInfoMeta>? = null

    /**
     * selectName returns the position in this list. The when branches and the mask bits both
     * depend on this order.
     */
    private val options = JsonReader.Options.of(
        "backpackInfo", "missionProgress", "missionStatus", "newRoomFemale",
        "popupText", "progressRate", "targetValue"
    )

    private val nullablePackInfoMetaAdapter = moshi.adapter<PackInfoMeta?>(
        PackInfoMeta::class.java, emptySet(), "backpackInfo"
    )
    /**
     * This adapter serves both Int fields, and the Long adapter below serves both Long fields.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        java.lang.Integer::class.java, emptySet(), "missionProgress"
    )
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        java.lang.Boolean::class.java, emptySet(), "newRoomFemale"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "popupText"
    )
    private val nullableLongAdapter = moshi.adapter<Long?>(
        java.lang.Long::class.java, emptySet(), "progressRate"
    )

    override fun fromJson(reader: JsonReader): JoinMicGiftQueryInfoMeta {
        var backpackInfo: PackInfoMeta? = null
        var missionProgress: Int? = null
        var missionStatus: Int? = null
        var newRoomFemale: Boolean? = null
        var popupText: String? = null
        var progressRate: Long? = null
        var targetValue: Long? = null
        // A cleared bit marks a field that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1, and that name and its value are skipped, so unknown
            // keys are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    backpackInfo = nullablePackInfoMetaAdapter.fromJson(reader)
                    // Option index i clears bit i, from 1 for backpackInfo up to 0x40 for
                    // targetValue.
                    mask = mask and 1.inv()
                }
                1 -> {
                    missionProgress = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    missionStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    newRoomFemale = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    popupText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    progressRate = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    targetValue = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -128 is all ones with the low seven bits cleared, meaning every key was present. If only
        // popupText is missing, the mask stays at -128 + 0x10 = -112, and the reflective path
        // runs.
        if (mask == -128) {
            return JoinMicGiftQueryInfoMeta(
                backpackInfo, missionProgress, missionStatus, newRoomFemale,
                popupText, progressRate, targetValue
            )
        }

        // Missing fields fall back to the constructor defaults via the synthetic default constructor
        val localConstructor: Constructor<JoinMicGiftQueryInfoMeta> = this.constructorRef
            ?: JoinMicGiftQueryInfoMeta::class.java.getDeclaredConstructor(
                PackInfoMeta::class.java,
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                java.lang.Long::class.java,
                java.lang.Long::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the seven values, then the mask, where a set bit selects
        // that parameter's default, then a null marker. A key present with a JSON null therefore
        // keeps null instead of its default.
        return localConstructor.newInstance(
            backpackInfo, missionProgress, missionStatus, newRoomFemale,
            popupText, progressRate, targetValue, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, meta: JoinMicGiftQueryInfoMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("backpackInfo")
        nullablePackInfoMetaAdapter.toJson(writer, meta.backpackInfo)
        writer.name("missionProgress")
        nullableIntAdapter.toJson(writer, meta.missionProgress)
        writer.name("missionStatus")
        nullableIntAdapter.toJson(writer, meta.missionStatus)
        writer.name("newRoomFemale")
        nullableBooleanAdapter.toJson(writer, meta.newRoomFemale)
        writer.name("popupText")
        nullableStringAdapter.toJson(writer, meta.popupText)
        writer.name("progressRate")
        nullableLongAdapter.toJson(writer, meta.progressRate)
        writer.name("targetValue")
        nullableLongAdapter.toJson(writer, meta.targetValue)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 46 matches the exact length of the resulting string.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("JoinMicGiftQueryInfoMeta").append(')')
        }
    }
}
