/*
 * Reads and writes PkArmyAtkImgDto as a JSON object with the keys flyAnim, bombAnim and
 * flayStatic, all handled by one shared nullable-string adapter. fromJson records each key it
 * finds in a bit mask. If every key was found it calls the three-argument constructor; otherwise
 * it uses a cached reflective constructor so the missing fields keep their defaults. toJson writes
 * all three keys every time, nulls included.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PkArmyAtkImgDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PkArmyAtkImgDto>() {
    /**
     * selectName returns these positions, so the order must match the 0, 1 and 2 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flyAnim", "bombAnim", "flayStatic")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "flyAnim")

    @Volatile
    private var constructorRef: Constructor<PkArmyAtkImgDto>? = null

    public override fun fromJson(reader: JsonReader): PkArmyAtkImgDto {
        var flyAnim: String? = null
        var bombAnim: String? = null
        var flayStatic: String? = null
        // All bits start set and each key clears its own bit: 1 for flyAnim, 2 for bombAnim, 4 for
        // flayStatic.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    flyAnim = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    bombAnim = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    flayStatic = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // This is -1 with the three low bits cleared, so every key was present. A key with an
        // explicit JSON null still counts as present and gives null, not the default.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return PkArmyAtkImgDto(flyAnim, bombAnim, flayStatic)
        } else {
            // Each bit still set tells this mask-and-marker constructor to use that parameter's
            // default. After the first lookup the constructor is cached, and @Volatile lets other
            // threads see the cached reference.
            val localConstructor: Constructor<PkArmyAtkImgDto> = this.constructorRef ?: PkArmyAtkImgDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    flyAnim,
                    bombAnim,
                    flayStatic,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PkArmyAtkImgDto?) {
        if (value == null) {
            // A null value throws rather than writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flyAnim")
        this.nullableStringAdapter.toJson(writer, value.flyAnim)
        writer.name("bombAnim")
        this.nullableStringAdapter.toJson(writer, value.bombAnim)
        writer.name("flayStatic")
        this.nullableStringAdapter.toJson(writer, value.flayStatic)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(37) {
                append("GeneratedJsonAdapter(").append("PkArmyAtkImgDto").append(')')
            }
}
