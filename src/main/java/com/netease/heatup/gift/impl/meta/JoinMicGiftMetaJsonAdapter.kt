/*
 * Converts JoinMicGiftMeta to and from a JSON object with seven optional keys, each read and
 * written by a nullable adapter from the Moshi instance. While reading, a bit mask records which
 * keys appeared. When all seven were present, the primary constructor is called directly;
 * otherwise a reflective constructor fills in the Kotlin default values for the absent ones. That
 * constructor is looked up on the first such read and cached for later calls.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JoinMicGiftMetaJsonAdapter(moshi: Moshi) : JsonAdapter<JoinMicGiftMeta>() {
    /**
     * The indices that selectName returns follow this order and must match both the when branches
     * and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backpackInfo", "missionProgress",
        "missionStatus", "newRoomFemale", "popupText", "progressRate", "targetValue")

    private val nullablePackInfoMetaAdapter: JsonAdapter<PackInfoMeta?> =
            moshi.adapter(PackInfoMeta::class.java, emptySet(), "backpackInfo")

    /**
     * Shared by missionProgress and missionStatus; in the same way, the Long adapter below serves
     * both progressRate and targetValue.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "missionProgress")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newRoomFemale")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "popupText")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "progressRate")

    @Volatile
    private var constructorRef: Constructor<JoinMicGiftMeta>? = null

    public override fun fromJson(reader: JsonReader): JoinMicGiftMeta {
        var backpackInfo: PackInfoMeta? = null
        var missionProgress: Int? = null
        var missionStatus: Int? = null
        var newRoomFemale: Boolean? = null
        var popupText: String? = null
        var progressRate: Long? = null
        var targetValue: Long? = null
        // Starts with every bit set. Bit n is cleared when key n is read, even if its value is
        // JSON null, so an explicit null stays null instead of taking the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backpackInfo = this.nullablePackInfoMetaAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    missionProgress = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    missionStatus = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    newRoomFemale = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    popupText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    progressRate = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    targetValue = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys were seen. For
        // example, an object holding only popupText leaves mask0 at 0xffffffef, so the
        // default-aware path below runs.
        if (mask0 == 0xffffff80.toInt()) return JoinMicGiftMeta(
                backpackInfo, missionProgress, missionStatus, newRoomFemale, popupText, progressRate,
                targetValue)

        val localConstructor = this.constructorRef ?: JoinMicGiftMeta::class.java.getDeclaredConstructor(
                PackInfoMeta::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The bits still set tell the default-argument constructor which parameters to replace
        // with their declared defaults, and the trailing null fills the marker parameter. In the
        // popupText example, the other six fields become null, 0, 0, false, 0L and 0L.
        return localConstructor.newInstance(backpackInfo, missionProgress, missionStatus,
                newRoomFemale, popupText, progressRate, targetValue, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: JoinMicGiftMeta?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("backpackInfo")
        this.nullablePackInfoMetaAdapter.toJson(writer, value.backpackInfo)

        writer.name("missionProgress")
        this.nullableIntAdapter.toJson(writer, value.missionProgress)

        writer.name("missionStatus")
        this.nullableIntAdapter.toJson(writer, value.missionStatus)

        writer.name("newRoomFemale")
        this.nullableBooleanAdapter.toJson(writer, value.newRoomFemale)

        writer.name("popupText")
        this.nullableStringAdapter.toJson(writer, value.popupText)

        writer.name("progressRate")
        this.nullableLongAdapter.toJson(writer, value.progressRate)

        writer.name("targetValue")
        this.nullableLongAdapter.toJson(writer, value.targetValue)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JoinMicGiftMeta").append(')')
    }
}
