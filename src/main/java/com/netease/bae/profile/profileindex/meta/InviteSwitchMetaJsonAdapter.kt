/*
 * Converts InviteSwitchMeta to and from a JSON object with four boolean fields. fromJson matches
 * each key by index against options and reads its value through one shared boolean adapter. It
 * builds the object only after the whole JSON object has been consumed, so a missing or null field
 * raises an error instead of taking a default. toJson writes the four fields in a fixed order and
 * rejects a null value.
 */
package com.netease.bae.profile.profileindex.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteSwitchMetaJsonAdapter(moshi: Moshi) : JsonAdapter<InviteSwitchMeta>() {
    /**
     * The order of names here fixes the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering them breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pullNewOnline",
            "inviteOffline",
            "femaleInviteOffline",
            "hasOldInvite"
        )

    /**
     * Primitive boolean adapter shared by all four fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf<Annotation>(), "pullNewOnline")

    override fun fromJson(reader: JsonReader): InviteSwitchMeta {
        // Nullable locals mark fields not yet seen, and a key repeated in the JSON simply
        // overwrites the earlier value.
        var pullNewOnline: Boolean? = null
        var inviteOffline: Boolean? = null
        var femaleInviteOffline: Boolean? = null
        var hasOldInvite: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once through unexpectedNull.
                0 -> pullNewOnline =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pullNewOnline",
                        "pullNewOnline",
                        reader
                    )
                1 -> inviteOffline =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inviteOffline",
                        "inviteOffline",
                        reader
                    )
                2 -> femaleInviteOffline =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "femaleInviteOffline",
                        "femaleInviteOffline",
                        reader
                    )
                3 -> hasOldInvite =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasOldInvite",
                        "hasOldInvite",
                        reader
                    )
                -1 -> {
                    // Unknown key: skip both name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here was absent from the object, so missingProperty is thrown
        // naming the first such field; for example {"pullNewOnline":true} fails on inviteOffline.
        return InviteSwitchMeta(
            pullNewOnline = pullNewOnline ?: throw Util.missingProperty(
                "pullNewOnline",
                "pullNewOnline",
                reader
            ),
            inviteOffline = inviteOffline ?: throw Util.missingProperty(
                "inviteOffline",
                "inviteOffline",
                reader
            ),
            femaleInviteOffline = femaleInviteOffline ?: throw Util.missingProperty(
                "femaleInviteOffline",
                "femaleInviteOffline",
                reader
            ),
            hasOldInvite = hasOldInvite ?: throw Util.missingProperty(
                "hasOldInvite",
                "hasOldInvite",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, meta: InviteSwitchMeta?) {
        // Nullable values must go through nullSafe(), because this adapter writes only non-null
        // objects.
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, for example
        // {"pullNewOnline":true,"inviteOffline":false,...}.
        writer.beginObject()
        writer.name("pullNewOnline")
        booleanAdapter.toJson(writer, meta.pullNewOnline)
        writer.name("inviteOffline")
        booleanAdapter.toJson(writer, meta.inviteOffline)
        writer.name("femaleInviteOffline")
        booleanAdapter.toJson(writer, meta.femaleInviteOffline)
        writer.name("hasOldInvite")
        booleanAdapter.toJson(writer, meta.hasOldInvite)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "InviteSwitchMeta" + ")"
}
