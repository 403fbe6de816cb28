/*
 * Reads and writes Placeholder as a JSON object with seven keys using Moshi. fromJson first
 * gathers values and per-key flags, then creates Placeholder with its no-argument constructor and
 * assigns only the keys that appeared. Missing keys therefore keep the initial values the class
 * gives them. toJson writes all seven keys back, and linkClick is neither read nor written.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceholderJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("color", "isUnderLine",
        "params", "text", "type", "url", "value")
  
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")
  
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isUnderLine")
  
    override fun fromJson(reader: JsonReader): Placeholder {
        reader.beginObject()
        var color: String? = null
        // Each flag separates a missing key from an explicit JSON null: a null is assigned, while
        // a missing key leaves the property untouched.
        var colorSet = false
        // Boxed and without a flag: null here can only mean the key was absent, because a JSON
        // null throws below.
        var isUnderLine: Boolean? = null
        var params: String? = null
        var paramsSet = false
        var text: String? = null
        var textSet = false
        var type: String? = null
        var typeSet = false
        var url: String? = null
        var urlSet = false
        var value: String? = null
        var valueSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    colorSet = true
                }
                // isUnderLine is a non-null Boolean, so a JSON null is rejected rather than
                // stored.
                1 -> isUnderLine = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isUnderLine", "isUnderLine", reader)
                2 -> {
                    params = nullableStringAdapter.fromJson(reader)
                    paramsSet = true
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    textSet = true
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                6 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }
            }
        }
        reader.endObject()
        // Example: {"color":"#f00","isUnderLine":true} gives color "#f00" and isUnderLine true,
        // but value null. value copies color only while the object is built, before these
        // assignments run.
        return Placeholder().apply {
            if (colorSet) {
                this.color = color
            }
            // An absent key keeps the class's initial false.
            this.isUnderLine = isUnderLine ?: this.isUnderLine
            if (paramsSet) {
                this.params = params
            }
            if (textSet) {
                this.text = text
            }
            if (typeSet) {
                this.type = type
            }
            if (urlSet) {
                this.url = url
            }
            if (valueSet) {
                this.value = value
            }
        }
    }

    /**
     * Writes every key, value included, even when it is null; a null Placeholder is refused, so
     * nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Placeholder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("isUnderLine")
        booleanAdapter.toJson(writer, value.isUnderLine)
        writer.name("params")
        nullableStringAdapter.toJson(writer, value.params)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for "Placeholder"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("Placeholder")
        append(')')
    }
}
