/*
 * Converts ChetUserInfo to and from a JSON object with nine keys using Moshi. fromJson reads the
 * keys in any order into nullable locals and skips unknown keys. Only after the object ends does
 * it build the instance, enforcing the required fields and filling the four optional strings with
 * empty strings. Three delegate adapters are shared by all fields: one for non-null strings, one
 * for the nullable userName and one for the ints. toJson writes all nine keys in a fixed order.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ChetUserInfo].
 */
class ChetUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChetUserInfo>() {
    /**
     * selectName returns the index in this list, so entries 0 to 8 must stay in the same order as
     * the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
            "userId",
            "userName",
            "userGender",
            "userAge",
            "userNo",
            "userAvatar",
            "userCity",
            "userConstellation",
            "userJob"
            )
    /**
     * The same non-null string adapter also serves userAvatar, userCity, userConstellation and
     * userJob.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userGender")

    override fun fromJson(reader: JsonReader): ChetUserInfo {
        var userId: String? = null
        var userName: String? = null
        var userGender: Int? = null
        var userAge: Int? = null
        var userNo: Int? = null
        var userAvatar: String? = null
        var userCity: String?  = null
        var userConstellation: String?  = null
        var userJob: String?  = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for userId throws immediately. An absent userId is only
                // detected when the object is built.
                0 -> userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                // userName is the only field that accepts a JSON null, and it stays null if the
                // key is absent.
                1 -> userName = nullableStringAdapter.fromJson(reader)
                2 -> userGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userGender", "userGender",reader)
                3 -> userAge = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAge", "userAge",reader)
                4 -> userNo = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userNo", "userNo",reader)
                // The optional strings may be omitted, but an explicit null still throws.
                // {"userAvatar":null} fails, while leaving the key out yields "".
                5 -> userAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAvatar", "userAvatar",reader)
                6 -> userCity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userCity", "userCity",reader)
                7 -> userConstellation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userConstellation", "userConstellation" ,reader)
                8 -> userJob = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userJob", "userJob",reader)
            }
        }
        reader.endObject()

        // userId, userGender, userAge and userNo throw missingProperty when their keys never
        // appeared. For example, {"userId":"a","userGender":1,"userAge":20,"userNo":3} gives
        // userName null and the four trailing strings "", which matches the constructor defaults.
        return ChetUserInfo(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                userName,
                userGender ?: throw Util.missingProperty("userGender", "userGender", reader),
                userAge ?: throw Util.missingProperty("userAge", "userAge", reader),
                userNo ?: throw Util.missingProperty("userNo", "userNo", reader),
                userAvatar ?: "",
                userCity ?: "",
                userConstellation ?: "",
                userJob ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, info: ChetUserInfo?) {
        // A null value is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including empty strings, so reading the output back with fromJson
        // produces the same field values.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, info.userId)
        writer.name("userName")
        nullableStringAdapter.toJson(writer, info.userName)
        writer.name("userGender")
        intAdapter.toJson(writer, info.userGender)
        writer.name("userAge")
        intAdapter.toJson(writer, info.userAge)
        writer.name("userNo")
        intAdapter.toJson(writer, info.userNo)
        writer.name("userAvatar")
        stringAdapter.toJson(writer, info.userAvatar)

        writer.name("userCity")
        stringAdapter.toJson(writer, info.userCity)

        writer.name("userConstellation")
        stringAdapter.toJson(writer, info.userConstellation)

        writer.name("userJob")
        stringAdapter.toJson(writer, info.userJob)

        writer.endObject()
    }

    /**
     * Labels the adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChetUserInfo)"
    }
}
