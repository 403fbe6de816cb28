/*
 * Reads and writes AlbumRecord as a JSON object with picId, picUrl, needBlur and viewType keys,
 * and Moshi resolves this class by name for the @JsonClass-annotated record. Reading fills a
 * nullable local for each key, then builds the record from the two required strings and applies
 * the optional fields. Writing always emits all four keys.
 */
package com.netease.bae.profile.person.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlbumRecordJsonAdapter(moshi: Moshi):JsonAdapter<AlbumRecord>(){

    /**
     * The key order here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("picId", "picUrl", "needBlur", "viewType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "picId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "needBlur")
    private val albumViewTypeAdapter: JsonAdapter<AlbumRecord.AlbumViewType> = moshi.adapter(AlbumRecord.AlbumViewType::class.java, emptySet(), "viewType")

    override fun fromJson(reader: JsonReader): AlbumRecord {
        var picId: String? = null
        var picUrl: String? = null
        var needBlur: Boolean? = null
        var viewType: AlbumRecord.AlbumViewType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> picId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picId", "picId", reader)
                1 -> picUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picUrl", "picUrl", reader)
                2 -> needBlur = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needBlur", "needBlur", reader)
                3 -> viewType = albumViewTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewType", "viewType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing picId or picUrl throws, while a missing needBlur or viewType keeps the
        // defaults false and Normal, so {"picId":"a","picUrl":"u"} yields an unblurred Normal
        // record.
        return AlbumRecord(picId ?: throw Util.missingProperty("picId", "picId", reader), picUrl
                ?: throw Util.missingProperty("picUrl", "picUrl", reader)).apply {
            this.needBlur = needBlur ?: this.needBlur
            this.viewType = viewType ?:this.viewType
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlbumRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picId")
        stringAdapter.toJson(writer, value_.picId)
        writer.name("picUrl")
        stringAdapter.toJson(writer, value_.picUrl)
        writer.name("needBlur")
        booleanAdapter.toJson(writer, value_.needBlur)
        writer.name("viewType")
        albumViewTypeAdapter.toJson(writer, value_.viewType)
        writer.endObject()
    }


    override fun toString(): String {
        // The capacity 33 is the exact length of "GeneratedJsonAdapter(AlbumRecord)".
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("AlbumRecord").append(')') }
    }


}
