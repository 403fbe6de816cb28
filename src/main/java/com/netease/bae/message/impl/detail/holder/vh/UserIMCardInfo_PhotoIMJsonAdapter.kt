/*
 * Reads and writes a UserIMCardInfo.PhotoIM as a JSON object of six properties, using Moshi.
 * fromJson collects each known property into a local variable and skips unknown ones. Only after
 * the object closes does it copy the collected values onto a default PhotoIM. toJson emits the
 * same six names in the same order. Two adapters serve every field: one for the String properties
 * and one for the Long properties.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIMCardInfo_PhotoIMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserIMCardInfo.PhotoIM>() {
    /**
     * The index order here must match the branches 0 to 5 in fromJson, and an unlisted name gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime", "height", "imgUrl",
            "picId", "size", "width")
    /**
     * Shared by createTime, imgUrl and picId, so createTime is read as a string, not as a number
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "createTime")
    /**
     * Shared by height, size and width, which are all decoded as Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
            "height")

    override fun toString(): String =
            buildString(44) {
                append("GeneratedJsonAdapter(").append("UserIMCardInfo.PhotoIM").append(')')
            }

    /**
     * Every property rejects an explicit JSON null but may be left out. For example
     * {"picId":"p1","width":720,"height":1280} sets those three values, and createTime, imgUrl and
     * size keep their defaults from PhotoIM(). By contrast, {"size":null} throws via
     * Util.unexpectedNull with the reader's path. A repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserIMCardInfo.PhotoIM {
        reader.beginObject()
        var createTime: String? = null
        var height: Long? = null
        var imgUrl: String? = null
        var picId: String? = null
        var size: Long? = null
        var width: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createTime = stringAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                }
                1 -> {
                    height = longAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }
                2 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    if (imgUrl == null) {
                        throw Util.unexpectedNull("imgUrl", "imgUrl", reader)
                    }
                }
                3 -> {
                    picId = stringAdapter.fromJson(reader)
                    if (picId == null) {
                        throw Util.unexpectedNull("picId", "picId", reader)
                    }
                }
                4 -> {
                    size = longAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
                5 -> {
                    width = longAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name and then
                    // its value are both skipped.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The object is built after endObject, so a failure partway leaves no partly filled
        // PhotoIM.
        val result = UserIMCardInfo.PhotoIM()
        result.createTime = createTime ?: result.createTime
        result.height = height ?: result.height
        result.imgUrl = imgUrl ?: result.imgUrl
        result.picId = picId ?: result.picId
        result.size = size ?: result.size
        result.width = width ?: result.width
        return result
    }

    /**
     * A null value_ throws rather than writing JSON null. All six names are written every time.
     */
    override fun toJson(writer: JsonWriter, value_: UserIMCardInfo.PhotoIM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("picId")
        stringAdapter.toJson(writer, value_.picId)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.name("width")
        longAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
