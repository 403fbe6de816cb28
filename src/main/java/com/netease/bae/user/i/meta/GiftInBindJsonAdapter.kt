/*
 * Converts GiftInBind to and from a six-field JSON object. fromJson collects fields into nullable
 * locals and throws when id, worthUnit or imgUrl is null or absent, while name may be null or
 * missing. Only resValue and desc have defaults, so only they are tracked in the mask. The object
 * is built directly when both were read and through a cached reflected constructor otherwise.
 * toJson writes all six fields in declaration order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class GiftInBindJsonAdapter(moshi: Moshi) : JsonAdapter<GiftInBind>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "worthUnit", "imgUrl", "resValue", "desc")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "worthUnit")

    /**
     * Non-null String adapter reused for imgUrl, resValue and desc; a JSON null for any of them
     * throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imgUrl")

    /**
     * Holds the defaults constructor after its first reflective lookup, so later reads with a
     * missing resValue or desc skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<GiftInBind>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GiftInBind").append(')') }

    override fun fromJson(reader: JsonReader): GiftInBind {
        reader.beginObject()
        // Bits 0x10 and 0x20 stay set while resValue and desc are absent, so their defaults are used
        var mask = -1
        // Required fields use nullable locals so that absence can be detected after the loop and
        // reported with missingProperty.
        var id: Long? = null
        var name: String? = null
        var worthUnit: Int? = null
        var imgUrl: String? = null
        var resValue: String? = null
        var desc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> worthUnit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("worthUnit",
                        "worthUnit", reader)
                3 -> imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl",
                        "imgUrl", reader)
                4 -> {
                    resValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resValue",
                            "resValue", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                            reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x10 and 0x20 cleared is -49, so both defaulted fields were read and the
        // casts below never see null.
        if (mask == -49) {
            return GiftInBind(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    worthUnit = worthUnit ?: throw Util.missingProperty("worthUnit", "worthUnit", reader),
                    imgUrl = imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader),
                    resValue = resValue as String,
                    desc = desc as String
            )
        }
        // The parameter list mirrors the constructor, followed by an Int mask and the marker type,
        // matching the Kotlin defaults constructor.
        val localConstructor: Constructor<GiftInBind> = this.constructorRef
                ?: GiftInBind::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Example: JSON with only id, worthUnit, imgUrl and resValue gives mask -17. Bit 0x20 is
        // still set, so the null desc passed here is replaced by the empty-string default.
        // Required fields are still checked before the call.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                worthUnit ?: throw Util.missingProperty("worthUnit", "worthUnit", reader),
                imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader),
                resValue,
                desc,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftInBind?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        // name goes through the nullable adapter because it is the one field that may be null and
        // has no default.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("worthUnit")
        intAdapter.toJson(writer, value.worthUnit)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("resValue")
        stringAdapter.toJson(writer, value.resValue)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
