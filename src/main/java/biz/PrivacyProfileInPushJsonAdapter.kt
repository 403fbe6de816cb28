/*
 * Reads and writes PrivacyProfileInPush as a JSON object with keys liveRoomNo, profile and type.
 * fromJson collects each field while walking the object and only then builds the record, so keys
 * may come in any order and unknown keys are dropped. The one string adapter serves both required
 * fields, while profile is handed to whatever PrivacyProfile adapter the Moshi instance supplies.
 */
package biz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyProfileInPushJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrivacyProfileInPush>() {

    /**
     * selectName returns the index into this list, 0 for liveRoomNo through 2 for type, or -1 for
     * any other key, and the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveRoomNo", "profile", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "liveRoomNo")

    private val nullablePrivacyProfileAdapter: JsonAdapter<PrivacyProfile?> =
        moshi.adapter(PrivacyProfile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): PrivacyProfileInPush {
        reader.beginObject()

        var liveRoomNo: String? = null
        var profile: PrivacyProfile? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, which is distinct from a missing
                    // key, and that case is only caught after the loop.
                    liveRoomNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "liveRoomNo",
                        "liveRoomNo",
                        reader
                    )
                }
                // profile may be null or absent, and either way it is left null.
                1 -> profile = nullablePrivacyProfileAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key appears twice, the last value wins, and a missing liveRoomNo or type throws
        // here.
        return PrivacyProfileInPush(
            liveRoomNo = liveRoomNo
                ?: throw Util.missingProperty("liveRoomNo", "liveRoomNo", reader),
            profile = profile,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, push: PrivacyProfileInPush?) {
        if (push == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveRoomNo")
        stringAdapter.toJson(writer, push.liveRoomNo)

        writer.name("profile")
        nullablePrivacyProfileAdapter.toJson(writer, push.profile)

        writer.name("type")
        stringAdapter.toJson(writer, push.type)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PrivacyProfileInPush").append(')')
    }
}
