/*
 * Converts DressExtend values to and from JSON objects with Moshi, mapping ten string fields by
 * their JSON names. Reading walks the object key by key and records each matched field in a bit
 * mask. It then builds the value through the primary constructor when every key appeared, or else
 * through a reflectively found default-argument constructor that receives the mask. Writing emits
 * all ten names in a fixed order. The four decorate fields reject an explicit JSON null, while the
 * other six accept it.
 */
package com.netease.bae.user.dress

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DressExtendJsonAdapter(moshi: Moshi) : JsonAdapter<DressExtend>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so index 0 is nameInd
     * and index 9 is rightBottomDecorate; reordering this list means reordering the when branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nameInd", "bgColor", "bgTransparency",
            "borderColor", "txtColor", "scene", "rightDecorate", "leftBottomDecorate",
            "middleBottomDecorate", "rightBottomDecorate")

    /**
     * Shared by the six nullable fields, even though only nameInd is named in the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nameInd")

    /**
     * Used for the four decorate fields; a JSON null read through it becomes an exception in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rightDecorate")

    /**
     * Holds the default-argument constructor after its first reflective lookup; volatile so a
     * lookup done on one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<DressExtend>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DressExtend").append(')')
        }

    override fun fromJson(reader: JsonReader): DressExtend {
        var nameInd: String? = null
        var bgColor: String? = null
        var bgTransparency: String? = null
        var borderColor: String? = null
        var txtColor: String? = null
        var scene: String? = null
        var rightDecorate: String? = null
        var leftBottomDecorate: String? = null
        var middleBottomDecorate: String? = null
        var rightBottomDecorate: String? = null
        // Starts with all bits set, and each matched key clears one bit, from bit 0 for nameInd up
        // to bit 9 for rightBottomDecorate, so a set bit means that key never appeared. Reading
        // only nameInd and scene leaves ~0x21.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, while its bit is
            // cleared a second time.
            when (reader.selectName(options)) {
                0 -> {
                    nameInd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bgColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bgTransparency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    borderColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    txtColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    scene = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A present key with a null value throws a JsonDataException here, whereas an
                    // absent key only leaves bit 0x40 set.
                    rightDecorate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightDecorate", "rightDecorate", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    leftBottomDecorate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftBottomDecorate", "leftBottomDecorate", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    middleBottomDecorate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleBottomDecorate", "middleBottomDecorate", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    rightBottomDecorate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightBottomDecorate", "rightBottomDecorate", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten fields were present, so the primary constructor can be used directly.
        if (mask0 == 0x3ff.inv()) {
            return DressExtend(
                    nameInd = nameInd,
                    bgColor = bgColor,
                    bgTransparency = bgTransparency,
                    borderColor = borderColor,
                    txtColor = txtColor,
                    scene = scene,
                    rightDecorate = rightDecorate as String,
                    leftBottomDecorate = leftBottomDecorate as String,
                    middleBottomDecorate = middleBottomDecorate as String,
                    rightBottomDecorate = rightBottomDecorate as String
            )
        }
        // Reached when at least one key was missing. Two threads may both do the lookup before the
        // field is set, and each stores an equivalent constructor.
        val localConstructor: Constructor<DressExtend> = this.constructorRef ?:
        DressExtend::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The mask lets this constructor use each parameter's default wherever its bit is still
        // set, so in the ~0x21 example only nameInd and scene keep the read values; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
                nameInd,
                bgColor,
                bgTransparency,
                borderColor,
                txtColor,
                scene,
                rightDecorate,
                leftBottomDecorate,
                middleBottomDecorate,
                rightBottomDecorate,
                mask0,
                null
        )
    }

    /**
     * Writes the names in the same order as options, passing the first six properties to the
     * nullable adapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: DressExtend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nameInd")
        nullableStringAdapter.toJson(writer, value_.nameInd)
        writer.name("bgColor")
        nullableStringAdapter.toJson(writer, value_.bgColor)
        writer.name("bgTransparency")
        nullableStringAdapter.toJson(writer, value_.bgTransparency)
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value_.borderColor)
        writer.name("txtColor")
        nullableStringAdapter.toJson(writer, value_.txtColor)
        writer.name("scene")
        nullableStringAdapter.toJson(writer, value_.scene)
        writer.name("rightDecorate")
        stringAdapter.toJson(writer, value_.rightDecorate)
        writer.name("leftBottomDecorate")
        stringAdapter.toJson(writer, value_.leftBottomDecorate)
        writer.name("middleBottomDecorate")
        stringAdapter.toJson(writer, value_.middleBottomDecorate)
        writer.name("rightBottomDecorate")
        stringAdapter.toJson(writer, value_.rightBottomDecorate)
        writer.endObject()
    }
}
