/*
 * Moshi adapter that converts ActiveRequest to and from a JSON object with the keys oaid, gaid and
 * deviceModel. Reading matches names against a prebuilt options table, skips unknown keys, and
 * requires every key to be present with a non-null string. Writing always emits all three fields
 * in a fixed order through one shared String adapter.
 */
package biz.pelvivio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActiveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveRequest>() {
    /**
     * The order here fixes the indexes selectName returns, so 0, 1 and 2 in fromJson must keep
     * matching oaid, gaid and deviceModel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oaid", "gaid", "deviceModel")

    /**
     * One String adapter is reused for all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "oaid")

    public override fun fromJson(reader: JsonReader): ActiveRequest {
        var oaid: String? = null
        var gaid: String? = null
        var deviceModel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"gaid":"x","extra":1}, gaid matches index 1, "extra" gives -1 and is
            // skipped, and the absent oaid then throws missingProperty after endObject.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    oaid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oaid",
                            "oaid", reader)
                }
                1 -> {
                    gaid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gaid",
                            "gaid", reader)
                }
                2 -> {
                    deviceModel = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deviceModel", "deviceModel", reader)
                }
            }
        }
        reader.endObject()
        return ActiveRequest(
            oaid = oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
            gaid = gaid ?: throw Util.missingProperty("gaid", "gaid", reader),
            deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActiveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oaid")
        this.stringAdapter.toJson(writer, value_.oaid)
        writer.name("gaid")
        this.stringAdapter.toJson(writer, value_.gaid)
        writer.name("deviceModel")
        this.stringAdapter.toJson(writer, value_.deviceModel)
        writer.endObject()
    }

    /**
     * Capacity 35 is exactly the length of the built text, GeneratedJsonAdapter(ActiveRequest).
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ActiveRequest").append(')')
        }
}
