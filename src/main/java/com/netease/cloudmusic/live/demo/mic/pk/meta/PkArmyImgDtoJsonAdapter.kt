/*
 * Reads and writes PkArmyImgDto as a JSON object with the keys staticImg and dynamicImg, both
 * handled by one nullable-string adapter. fromJson clears one mask bit for each key it reads. When
 * both keys are present it calls the constructor directly; otherwise a cached reflective
 * constructor fills any missing field with its empty-string default.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PkArmyImgDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PkArmyImgDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("staticImg", "dynamicImg")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "staticImg")

    @Volatile
    private var constructorRef: Constructor<PkArmyImgDto>? = null

    public override fun fromJson(reader: JsonReader): PkArmyImgDto {
        var staticImg: String? = null
        var dynamicImg: String? = null
        // Bit 1 is cleared for staticImg and bit 2 for dynamicImg.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    staticImg = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    dynamicImg = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Example: for {"staticImg":"a"} the mask is -1 and not 1, which is 0xFFFFFFFE. That is
        // not equal to 0xFFFFFFFC, so the reflective path runs and dynamicImg falls back to "".
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return PkArmyImgDto(staticImg, dynamicImg)
        } else {
            // The constructor is looked up once and cached; the trailing null fills the marker
            // parameter.
            val localConstructor: Constructor<PkArmyImgDto> = this.constructorRef ?: PkArmyImgDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    staticImg,
                    dynamicImg,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PkArmyImgDto?) {
        if (value == null) {
            // A null value is rejected here; wrapping the adapter with nullSafe handles nulls
            // before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staticImg")
        this.nullableStringAdapter.toJson(writer, value.staticImg)
        writer.name("dynamicImg")
        this.nullableStringAdapter.toJson(writer, value.dynamicImg)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 + 12 + 1 characters.
     */
    public override fun toString(): String = buildString(34) {
                append("GeneratedJsonAdapter(").append("PkArmyImgDto").append(')')
            }
}
