/*
 * Maps UserPrivilegeLevel to and from a JSON object with the single key loginUserAccess, and hands
 * the boolean itself to an adapter taken from the supplied Moshi. fromJson scans every key, keeps
 * the matching one and skips the rest, and builds the model only once the object is closed. toJson
 * writes that one key back.
 */
package com.netease.bae.profile.profileindex.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserPrivilegeLevelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserPrivilegeLevel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loginUserAccess")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "loginUserAccess")

    override fun fromJson(reader: JsonReader): UserPrivilegeLevel {
        // Stays null until the key is read, so a missing key can be reported after the loop; if
        // the key repeats, the last value wins.
        var loginUserAccess1: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    loginUserAccess1 = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginUserAccess", "loginUserAccess", reader)
                }
                else -> {
                    // Unknown keys and their values, nested ones included, are skipped rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPrivilegeLevel(
                loginUserAccess = loginUserAccess1 ?: throw
                Util.missingProperty("loginUserAccess", "loginUserAccess",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserPrivilegeLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginUserAccess")
        booleanAdapter.toJson(writer, value.loginUserAccess)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPrivilegeLevel)"
}
