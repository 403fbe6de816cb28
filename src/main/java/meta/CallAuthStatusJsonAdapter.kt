/*
 * Converts a JSON object with the keys "code" and "message" into a CallAuthStatus and back using
 * Moshi. fromJson matches each key against a fixed name table, collects the values in local
 * variables and builds the object only after the whole object has been read. "code" is required
 * and may not be null, while "message" may be absent or null. toJson always writes both keys,
 * "code" first.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [CallAuthStatus].
 */
class CallAuthStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CallAuthStatus>() {
    /**
     * selectName returns 0 for "code", 1 for "message" and -1 for any other key, so this order
     * must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CallAuthStatus {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "code" throws here, and is not treated like a missing
                // key.
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing "code" is caught here. For example, {"message":"x"} throws, while {"code":0}
        // gives code 0 and message null.
        return if (code != null) CallAuthStatus(code, message)
        else throw Util.missingProperty("code", "code", reader)
    }

    override fun toJson(writer: JsonWriter, status: CallAuthStatus?) {
        // A null value is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (status == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, status.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, status.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CallAuthStatus)"
    }
}
