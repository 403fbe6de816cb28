/*
 * Moshi adapter for ActiveResponse, whose JSON form is an object with a single boolean success
 * key. Reading ignores other keys and throws if success is absent or null. Writing emits exactly
 * that one key.
 */
package biz.pelvivio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActiveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "success")

    public override fun fromJson(reader: JsonReader): ActiveResponse {
        // Boxed so that null can mark a key not yet seen, keeping "missing" apart from false.
        var _success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // {"success":null} throws here as an unexpected null, while {} gets through the
                // loop and throws later as a missing property.
                0 -> _success = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)
            }
        }
        reader.endObject()
        return ActiveResponse(
            success = _success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActiveResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        this.booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    /**
     * 36 is the length of GeneratedJsonAdapter(ActiveResponse).
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ActiveResponse").append(')')
        }
}
