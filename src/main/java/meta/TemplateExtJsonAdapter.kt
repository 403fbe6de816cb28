/*
 * Converts TemplateExt to and from a JSON object with the keys credit, promMatch and type, using
 * nullable Float, Boolean and String adapters obtained from Moshi. Only keys present in the input
 * are copied onto a new TemplateExt. Output always lists the three keys in the same order.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemplateExtJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateExt>() {

    private val options: JsonReader.Options = JsonReader.Options.of("credit",
            "promMatch",
            "type")

    /**
     * javaObjectType requests the boxed Float, so a JSON null can be read as null instead of
     * failing as a primitive.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
            "credit")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "promMatch")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): TemplateExt {
        var credit: Float? = null
        var promMatch: Boolean? = null
        var type: String? = null

        // Example: input holding only credit 2.5 sets only creditSet, so promMatch and type keep
        // TemplateExt's defaults.
        var creditSet = false
        var promMatchSet = false
        var typeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    credit = nullableFloatAdapter.fromJson(reader)
                    creditSet = true
                }
                1 -> {
                    promMatch = nullableBooleanAdapter.fromJson(reader)
                    promMatchSet = true
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Unrecognized keys are consumed together with their values, so parsing
                    // continues with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = TemplateExt()
        if (creditSet) {
            result.credit = credit
        }
        if (promMatchSet) {
            result.promMatch = promMatch
        }
        if (typeSet) {
            result.type = type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: TemplateExt?) {
        // Like the card adapter, this refuses null; wrap it with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credit")
        nullableFloatAdapter.toJson(writer, value.credit)
        writer.name("promMatch")
        nullableBooleanAdapter.toJson(writer, value.promMatch)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateExt)"
    }
}
