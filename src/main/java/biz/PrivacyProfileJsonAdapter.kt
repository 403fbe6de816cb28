/*
 * Reads and writes PrivacyProfile as a JSON object with keys userId, nickname and avatarUrl, all
 * three through one nullable string adapter. Nothing is required: a missing, null or unknown key
 * never fails parsing, and the last value of a repeated key wins.
 */
package biz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrivacyProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrivacyProfile>() {

    /**
     * Index order must match the when branches: 0 userId, 1 nickname, 2 avatarUrl, and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname", "avatarUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): PrivacyProfile {
        reader.beginObject()

        var userId: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> nickname = nullableStringAdapter.fromJson(reader)
                2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an input of {"nickname":"a","x":1} yields userId null, nickname a and
        // avatarUrl null.
        return PrivacyProfile(
            userId,
            nickname,
            avatarUrl
        )
    }

    override fun toJson(writer: JsonWriter, profile: PrivacyProfile?) {
        if (profile == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        // A null field goes out through the writer's null handling, so whether its key appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, profile.userId)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, profile.nickname)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, profile.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrivacyProfile").append(')')
    }
}
