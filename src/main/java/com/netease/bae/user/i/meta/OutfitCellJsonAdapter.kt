/*
 * Converts OutfitCell to and from a JSON object with Moshi, handing each field's value to a
 * String, Long, Int or Boolean adapter taken from the Moshi instance. Reading records in a bit
 * mask which of the six keys appeared. When all six appeared it calls the plain constructor;
 * otherwise it calls Kotlin's default-argument constructor, looked up once by reflection and
 * cached. Writing emits all six keys in declaration order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OutfitCellJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutfitCell>() {

    /**
     * Key order sets the indexes selectName returns below: 0 is imgUrl through 5 is isNewBubble.
     * Reordering must be mirrored in the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgUrl", "ext", "remark",
        "configId", "decorateType", "isNewBubble")

    /**
     * One String adapter serves imgUrl, ext and remark.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imgUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "configId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "decorateType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isNewBubble")

    @Volatile
    private var constructorRef: Constructor<OutfitCell>? = null

    override fun toString(): String {
        // Capacity 32 is exactly the length of "GeneratedJsonAdapter(OutfitCell)".
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("OutfitCell").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): OutfitCell {
        var imgUrl: String? = null
        var ext: String? = null
        var remark: String? = null
        var configId = 0L
        var decorateType = 0
        // This false never reaches the object by itself: if the key is absent its mask bit stays
        // set, so the constructor's default of true is used.
        var isNewBubble = false
        // All bits set means every field still wants its default. Each key read clears its own
        // bit, from bit 0 for imgUrl up to bit 5 for isNewBubble.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the JSON do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default,
                    // because the field is non-null.
                    imgUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imgUrl", "imgUrl", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    ext = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ext", "ext", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
                            "remark", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    configId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
                            "configId", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    decorateType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("decorateType", "decorateType", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isNewBubble = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNewBubble", "isNewBubble", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 has the low six bits clear, which means all six keys were read, so the casts
        // below cannot meet a null.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            OutfitCell(
                    imgUrl = imgUrl as String,
                    ext = ext as String,
                    remark = remark as String,
                    configId = configId,
                    decorateType = decorateType,
                    isNewBubble = isNewBubble
            )
        } else {
            // Otherwise the mask goes to the synthetic constructor, whose set bits choose
            // defaults. For example, JSON with only imgUrl and configId clears bits 0 and 3,
            // giving 0xFFFFFFF6, so ext and remark become empty, decorateType 0 and isNewBubble
            // true.
            @Suppress("LocalVariableName")
            val localConstructor = constructorRef
                    ?: OutfitCell::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot. Null locals for unseen
            // strings are ignored because their bits mark them for defaults.
            localConstructor.newInstance(
                    imgUrl,
                    ext,
                    remark,
                    configId,
                    decorateType,
                    isNewBubble,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OutfitCell?) {
        // A null value is rejected here; to allow nulls, the adapter has to be wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, empty strings and zeros included, so the output always carries
        // all six keys.
        writer.beginObject()
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("ext")
        stringAdapter.toJson(writer, value.ext)
        writer.name("remark")
        stringAdapter.toJson(writer, value.remark)
        writer.name("configId")
        longAdapter.toJson(writer, value.configId)
        writer.name("decorateType")
        intAdapter.toJson(writer, value.decorateType)
        writer.name("isNewBubble")
        booleanAdapter.toJson(writer, value.isNewBubble)
        writer.endObject()
    }
}
