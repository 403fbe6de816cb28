/*
 * Converts NoticeContent objects to and from JSON objects with eleven known keys, using Moshi.
 * fromJson first reads each key into a local holder. It then builds a NoticeContent with its
 * no-argument constructor and overwrites only the properties whose keys appeared, so absent keys
 * keep the values that constructor set. toJson writes all eleven keys in a fixed order, handing
 * each value to a per-type adapter obtained from the Moshi instance once at construction. Every
 * key except image rejects an explicit JSON null on read.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapters below are resolved once here and reused for every read and write; the string
 * adapter serves five keys, the boolean and float adapters two each.
 */
class NoticeContentJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeContent>() {
    
    /**
     * selectName returns the index of a matched key in this list, so this order must match the
     * when branches in fromJson: "alpha" gives 0 and "width" gives 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alpha", 
            "bold", "color", "content", "height", "image", "orpheusUrl", "rounded", 
            "type", "url", "width")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "alpha")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "bold")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
            emptySet(), "color")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "height")
    
    /**
     * Unlike the other adapters, a null read from this one is stored rather than rejected, so an
     * explicit "image": null clears the property.
     */
    private val nullableWordImageAdapter: JsonAdapter<WordImage?> = moshi.adapter(WordImage::class.java,
        emptySet(), "image")
            
    /**
     * No key is required: an empty object {} yields a NoticeContent holding only its constructor
     * values.
     */
    override fun fromJson(reader: JsonReader): NoticeContent {
        var alpha: Double? = null
        var bold: Boolean? = null
        var color: String? = null
        var content: String? = null
        var height: Float? = null
        var image: WordImage? = null
        var orpheusUrl: String? = null
        var rounded: Boolean? = null
        var type: String? = null
        var url: String? = null
        var width: Float? = null
        
        // image may legitimately be null, so track whether the key was present
        var imageFilled: Boolean = false
        
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key that is not in options.
            when (reader.selectName(options)) {
                // A JSON null for any key except image throws, naming the field and the reader's
                // path, instead of falling back to the constructor value.
                0 -> alpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha",
                        "alpha", reader)
                1 -> bold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold",
                        "bold", reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                4 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                5 -> {
                    image = nullableWordImageAdapter.fromJson(reader)
                    imageFilled = true
                }
                6 -> orpheusUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orpheusUrl",
                    "orpheusUrl", reader)
                7 -> rounded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rounded",
                    "rounded", reader)
                8 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                9 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                10 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                    "width", reader)
                -1 -> {
                    // The unknown name must be consumed before its value; skipValue then discards
                    // a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = NoticeContent()
        // The Elvis operator keeps the constructor's value when the key was absent: input without
        // "alpha" leaves result.alpha as NoticeContent() set it.
        result.alpha = alpha ?: result.alpha
        result.bold = bold ?: result.bold
        result.color = color ?: result.color
        result.content = content ?: result.content
        result.height = height ?: result.height
        // Testing the flag rather than image != null keeps an explicit null apart from a missing
        // key: {"image":null} sets image to null, while {} leaves it as the constructor set it.
        if (imageFilled) {
            result.image = image
        }
        result.orpheusUrl = orpheusUrl ?: result.orpheusUrl
        result.rounded = rounded ?: result.rounded
        result.type = type ?: result.type
        result.url = url ?: result.url
        result.width = width ?: result.width
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: NoticeContent?) {
        // A null value is refused here; the message points to nullSafe(), which wraps the adapter
        // so it writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alpha")
        doubleAdapter.toJson(writer, value.alpha)
        writer.name("bold")
        booleanAdapter.toJson(writer, value.bold)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("height")
        floatAdapter.toJson(writer, value.height)
        writer.name("image")
        nullableWordImageAdapter.toJson(writer, value.image)
        writer.name("orpheusUrl")
        stringAdapter.toJson(writer, value.orpheusUrl)
        writer.name("rounded")
        booleanAdapter.toJson(writer, value.rounded)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        floatAdapter.toJson(writer, value.width)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"NoticeContent"})"
    }
}
