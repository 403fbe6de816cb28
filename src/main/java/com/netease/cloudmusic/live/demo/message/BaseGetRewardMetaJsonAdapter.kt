/*
 * Converts BaseGetRewardMeta to and from JSON objects with Moshi, reading and writing the thirteen
 * keys listed in options. fromJson reads each key into a local through the per-type adapters built
 * in the constructor. It also keeps a bit mask of which of the four defaulted parameters were
 * present: showUser, visibility, roomMsgKey and needFilter. When all four were seen it calls the
 * primary constructor; otherwise it calls the defaults constructor through reflection, cached in
 * constructorRef, and passes the mask so absent values take their declared defaults. toJson writes
 * every property back in a fixed order.
 */
package com.netease.cloudmusic.live.demo.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import meta.Word

class BaseGetRewardMetaJsonAdapter(moshi: Moshi) : JsonAdapter<BaseGetRewardMeta>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must stay in step with this list; for example "words" is index 8 and "needFilter"
     * is index 12.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "startColor", "endColor", "transparency", "content", "icon", "arrowIcon",
            "containerJump", "iconJump", "words", "showUser", "visibility", "roomMsgKey",
            "needFilter"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "startColor"
    )

    /**
     * Uses the boxed Int type so a JSON null for transparency is accepted, while intAdapter below
     * uses the primitive type and its null result is rejected by unexpectedNull.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "transparency"
    )

    private val listOfWordAdapter: JsonAdapter<List<Word>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java), emptySet(),
            "words")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "showUser"
    )

    /**
     * Shared by visibility and needFilter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "visibility"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "roomMsgKey"
    )

    /**
     * The defaults constructor is looked up by reflection on the first decode that needs it and
     * reused afterwards; concurrent first calls may each do the lookup and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<BaseGetRewardMeta>? = null

    /**
     * Unknown keys are skipped. A JSON null for words, showUser, visibility, roomMsgKey or
     * needFilter throws, and a missing words key throws on both construction paths.
     */
    override fun fromJson(reader: JsonReader): BaseGetRewardMeta {
        var startColor: String? = null
        var endColor: String? = null
        var transparency: Int? = null
        var content: String? = null
        var icon: String? = null
        var arrowIcon: String? = null
        var containerJump: String? = null
        var iconJump: String? = null
        var words: List<Word>? = null
        // These are placeholders: when a key is absent its mask bit stays set, and the defaults
        // constructor replaces the passed value with the declared default.
        var showUser: Boolean = false
        var visibility: Int = 0
        var roomMsgKey: String? = null
        var needFilter: Int = 0
        // a cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> startColor = nullableStringAdapter.fromJson(reader)
                1 -> endColor = nullableStringAdapter.fromJson(reader)
                2 -> transparency = nullableIntAdapter.fromJson(reader)
                3 -> content = nullableStringAdapter.fromJson(reader)
                4 -> icon = nullableStringAdapter.fromJson(reader)
                5 -> arrowIcon = nullableStringAdapter.fromJson(reader)
                6 -> containerJump = nullableStringAdapter.fromJson(reader)
                7 -> iconJump = nullableStringAdapter.fromJson(reader)
                8 -> words = listOfWordAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "words", "words", reader)
                9 -> {
                    showUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showUser", "showUser", reader)
                    // Bit 9 matches showUser's 0-based position in the constructor's parameter
                    // list, which is how the defaults constructor maps mask bits to parameters;
                    // bits 10, 11 and 12 follow the same rule.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    visibility = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "visibility", "visibility", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    roomMsgKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roomMsgKey", "roomMsgKey", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    needFilter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "needFilter", "needFilter", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -7681 is the inverse of 0x1E00, meaning bits 9 through 12 are all cleared. For example,
        // if only showUser was read, mask0 = -1 and ~0x200 = -513, so the reflective path runs
        // with bits 10 to 12 still set.
        if (mask0 == -7681) {
            // every parameter with a default value was present, so the primary constructor is enough
            return BaseGetRewardMeta(
                startColor = startColor,
                endColor = endColor,
                transparency = transparency,
                content = content,
                icon = icon,
                arrowIcon = arrowIcon,
                containerJump = containerJump,
                iconJump = iconJump,
                words = words ?: throw Util.missingProperty("words", "words", reader),
                showUser = showUser,
                visibility = visibility,
                roomMsgKey = roomMsgKey as String,
                needFilter = needFilter
            )
        }
        // missing values are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<BaseGetRewardMeta> = this.constructorRef
            ?: BaseGetRewardMeta::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the constructor order, then mask0 and a null marker. roomMsgKey may be
        // null here when it was absent, because its set bit tells the constructor to use the
        // default.
        return localConstructor.newInstance(
            startColor,
            endColor,
            transparency,
            content,
            icon,
            arrowIcon,
            containerJump,
            iconJump,
            words ?: throw Util.missingProperty("words", "words", reader),
            showUser,
            visibility,
            roomMsgKey,
            needFilter,
            mask0,
            null
        )
    }

    /**
     * A null meta throws instead of writing a JSON null; individual null properties still go
     * through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, meta: BaseGetRewardMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startColor")
        nullableStringAdapter.toJson(writer, meta.startColor)
        writer.name("endColor")
        nullableStringAdapter.toJson(writer, meta.endColor)
        writer.name("transparency")
        nullableIntAdapter.toJson(writer, meta.transparency)
        writer.name("content")
        nullableStringAdapter.toJson(writer, meta.content)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, meta.icon)
        writer.name("arrowIcon")
        nullableStringAdapter.toJson(writer, meta.arrowIcon)
        writer.name("containerJump")
        nullableStringAdapter.toJson(writer, meta.containerJump)
        writer.name("iconJump")
        nullableStringAdapter.toJson(writer, meta.iconJump)
        writer.name("words")
        listOfWordAdapter.toJson(writer, meta.words)
        writer.name("showUser")
        booleanAdapter.toJson(writer, meta.showUser)
        writer.name("visibility")
        intAdapter.toJson(writer, meta.visibility)
        writer.name("roomMsgKey")
        stringAdapter.toJson(writer, meta.roomMsgKey)
        writer.name("needFilter")
        intAdapter.toJson(writer, meta.needFilter)
        writer.endObject()
    }

    /**
     * A capacity of 39 equals the length of the built text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BaseGetRewardMeta").append(')') }
}
