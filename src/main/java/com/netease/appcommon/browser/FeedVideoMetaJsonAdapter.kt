/*
 * Converts FeedVideoMeta to and from JSON objects with eleven known keys, sharing one Moshi
 * adapter per value type. fromJson reads keys in any order and records in a bitmask which ones
 * appeared. If all eleven appeared, it calls the normal constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef. The positions in
 * options, the when branches, the mask bits and the constructor's parameter order must all stay in
 * step.
 */
package com.netease.appcommon.browser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedVideoMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedVideoMeta>() {
    /**
     * selectName returns a key's index in this list, so 0 is size and 10 is playWhenStart;
     * inserting or reordering a name shifts every later branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "size", "duration", "coverImgUrl", "coverImgNosKey",
        "videoUrl", "videoNosKey", "coverImgWidth", "coverImgHeight", "position",
        "showLoading", "playWhenStart")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "size")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coverImgUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "coverImgWidth")

    /**
     * Non-null Boolean adapter; a null for showLoading or playWhenStart ends fromJson with an
     * error instead of yielding a value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showLoading")

    /**
     * The defaults constructor is looked up on the first partial object and then reused; two
     * racing threads would both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeedVideoMeta>? = null

    override fun fromJson(reader: JsonReader): FeedVideoMeta {
        var size: Long? = null
        var duration: Long? = null
        var coverImgUrl: String? = null
        var coverImgNosKey: String? = null
        var videoUrl: String? = null
        var videoNosKey: String? = null
        var coverImgWidth: Int? = null
        var coverImgHeight: Int? = null
        var position: Int? = null
        // These falses reach the object only when the key is present; otherwise the bit stays set
        // and FeedVideoMeta's own default is used instead.
        var showLoading: Boolean? = false
        var playWhenStart: Boolean? = false
        reader.beginObject()
        // Every bit starts set, and each branch clears the bit of its option index; for example,
        // index 8 uses 0xFFFFFEFF. A repeated key overwrites its variable and clears the same bit
        // again.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is consumed along with its value and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    size = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    coverImgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    coverImgNosKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    videoNosKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    coverImgWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    coverImgHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    // Unlike the nullable fields above, a null here fails the whole read.
                    showLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLoading", "showLoading", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    playWhenStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playWhenStart", "playWhenStart", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF800 has only the low eleven bits cleared, so this holds exactly when every key
        // appeared; a body missing only position keeps bit 8 set, gives 0xFFFFF900 and takes the
        // reflective path.
        if (mask0 == 0xFFFFF800.toInt()) {
            // The !! on the two booleans cannot fail, because branches 9 and 10 either assign a
            // value or throw.
            return FeedVideoMeta(
                size = size,
                duration = duration,
                coverImgUrl = coverImgUrl,
                coverImgNosKey = coverImgNosKey,
                videoUrl = videoUrl,
                videoNosKey = videoNosKey,
                coverImgWidth = coverImgWidth,
                coverImgHeight = coverImgHeight,
                position = position,
                showLoading = showLoading!!,
                playWhenStart = playWhenStart!!)
        } else {
            // The parameters are the eleven property types, then the Int mask and the marker; they
            // must match FeedVideoMeta's declaration exactly or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<FeedVideoMeta>? = constructorRef
                    ?: FeedVideoMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Each bit still set in mask0 makes the constructor ignore the passed argument and use
            // that parameter's default; the trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                    size,
                    duration,
                    coverImgUrl,
                    coverImgNosKey,
                    videoUrl,
                    videoNosKey,
                    coverImgWidth,
                    coverImgHeight,
                    position,
                    showLoading,
                    playWhenStart,
                    mask0,
                    null)
        }
    }

    /**
     * Accepts only non-null input; callers needing null support wrap this adapter with nullSafe().
     * Properties are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: FeedVideoMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        nullableLongAdapter.toJson(writer, value_.size)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("coverImgUrl")
        nullableStringAdapter.toJson(writer, value_.coverImgUrl)
        writer.name("coverImgNosKey")
        nullableStringAdapter.toJson(writer, value_.coverImgNosKey)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("videoNosKey")
        nullableStringAdapter.toJson(writer, value_.videoNosKey)
        writer.name("coverImgWidth")
        nullableIntAdapter.toJson(writer, value_.coverImgWidth)
        writer.name("coverImgHeight")
        nullableIntAdapter.toJson(writer, value_.coverImgHeight)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("showLoading")
        booleanAdapter.toJson(writer, value_.showLoading)
        writer.name("playWhenStart")
        booleanAdapter.toJson(writer, value_.playWhenStart)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeedVideoMeta").append(')')
    }
}
