/*
 * Converts between JSON objects and CommonGetRewardsMeta with Moshi, reading seventeen named
 * properties and writing them back in the same order. fromJson collects each property into a local
 * and records in a bit mask which ones appeared. When all seventeen were present it calls the
 * primary constructor. Otherwise it calls a constructor that also takes the mask and a marker, so
 * missing properties get their declared defaults. That second constructor is found by reflection
 * once and cached in constructorRef, and toJson needs a non-null value and hands each property to
 * the adapter for its type.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonGetRewardsMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CommonGetRewardsMeta>() {
    @Volatile
    private var constructorRef: Constructor<CommonGetRewardsMeta>? = null

    /**
     * selectName returns a name's index in this list, so this order fixes the when branches in
     * fromJson and the mask bit each one clears: index i clears bit 1 shl i, from startColor at 0
     * (0x1) to needFilter at 16 (0x10000).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startColor",
        "endColor", "transparency", "content", "icon", "arrowIcon", "containerJump", "iconJump",
        "words", "showUser", "visibility", "roomMsgKey", "leadingIcon", "leadingIconJump",
        "visibleUserIds", "clientVersion", "needFilter")
  
    /**
     * One adapter is shared by all eleven String? properties, from startColor to clientVersion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "startColor")
  
    /**
     * The boxed Int type lets this adapter carry a JSON null through as null; transparency and
     * visibility share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "transparency")
  
    /**
     * The parameterized List<Word> type makes Moshi read each element with the adapter it has for
     * Word.
     */
    private val nullableListOfWordAdapter: JsonAdapter<List<Word>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java), emptySet(),
        "words")
  
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showUser")
  
    /**
     * The element type is the boxed Long, since list elements are objects.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "visibleUserIds")
  
    /**
     * Uses the primitive Int type, unlike nullableIntAdapter, because needFilter is the only
     * property declared as non-null Int and is never allowed to be null here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "needFilter")
  
    /**
     * Keys may arrive in any order and unknown ones are skipped; a key seen twice keeps its last
     * value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): CommonGetRewardsMeta {
        // Starts at 0 only to give the primitive a value; if the key is missing, bit 0x10000 stays
        // set and the constructor replaces this 0 with its default.
        var needFilter: Int = 0
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        var startColor: String? = null
        var endColor: String? = null
        var transparency: Int? = null
        var content: String? = null
        var icon: String? = null
        var arrowIcon: String? = null
        var containerJump: String? = null
        var iconJump: String? = null
        var words: List<Word>? = null
        var showUser: Boolean? = null
        var visibility: Int? = null
        var roomMsgKey: String? = null
        var leadingIcon: String? = null
        var leadingIconJump: String? = null
        var visibleUserIds: List<Long>? = null
        var clientVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    endColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    transparency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    arrowIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    containerJump = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    iconJump = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    words = nullableListOfWordAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    showUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    visibility = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    roomMsgKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    leadingIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    leadingIconJump = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    visibleUserIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    clientVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    // A JSON null for needFilter fails with the exception built by
                    // Util.unexpectedNull instead of falling back to a default.
                    needFilter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needFilter",
                        "needFilter", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // -131072 is -1 with the low 17 bits cleared (0xFFFE0000), which happens only when every
        // key from 0x1 to 0x10000 was read, so no defaults are needed. Example: JSON lacking only
        // "icon" leaves 0x10 set, so mask0 is -131056 and control falls through to the reflective
        // path.
        if (mask0 == -131072) {
            return CommonGetRewardsMeta(
                startColor = startColor,
                endColor = endColor,
                transparency = transparency,
                content = content,
                icon = icon,
                arrowIcon = arrowIcon,
                containerJump = containerJump,
                iconJump = iconJump,
                words = words,
                showUser = showUser,
                visibility = visibility,
                roomMsgKey = roomMsgKey,
                leadingIcon = leadingIcon,
                leadingIconJump = leadingIconJump,
                visibleUserIds = visibleUserIds,
                clientVersion = clientVersion,
                needFilter = needFilter
            )
        }
        // The lookup lists the seventeen property types, then Int for the mask and the marker
        // class; this must match the constructor's parameter order exactly or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CommonGetRewardsMeta> = this.constructorRef
            ?: CommonGetRewardsMeta::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, List::class.java, String::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments follow the lookup's order: the property values, then mask0 so every set bit
        // takes its default, then null in the marker slot. Values passed for set bits are the
        // locals' initial null or 0 and are ignored.
        return localConstructor.newInstance(
            startColor,
            endColor,
            transparency,
            content,
            icon,
            arrowIcon,
            containerJump,
            iconJump,
            words,
            showUser,
            visibility,
            roomMsgKey,
            leadingIcon,
            leadingIconJump,
            visibleUserIds,
            clientVersion,
            needFilter,
            mask0,
            null
        )
    }

    /**
     * Writes all seventeen names in options order, including null properties, which the nullable
     * adapters receive as null; a null object is refused, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CommonGetRewardsMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startColor")
        nullableStringAdapter.toJson(writer, value.startColor)
        writer.name("endColor")
        nullableStringAdapter.toJson(writer, value.endColor)
        writer.name("transparency")
        nullableIntAdapter.toJson(writer, value.transparency)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("arrowIcon")
        nullableStringAdapter.toJson(writer, value.arrowIcon)
        writer.name("containerJump")
        nullableStringAdapter.toJson(writer, value.containerJump)
        writer.name("iconJump")
        nullableStringAdapter.toJson(writer, value.iconJump)
        writer.name("words")
        nullableListOfWordAdapter.toJson(writer, value.words)
        writer.name("showUser")
        nullableBooleanAdapter.toJson(writer, value.showUser)
        writer.name("visibility")
        nullableIntAdapter.toJson(writer, value.visibility)
        writer.name("roomMsgKey")
        nullableStringAdapter.toJson(writer, value.roomMsgKey)
        writer.name("leadingIcon")
        nullableStringAdapter.toJson(writer, value.leadingIcon)
        writer.name("leadingIconJump")
        nullableStringAdapter.toJson(writer, value.leadingIconJump)
        writer.name("visibleUserIds")
        nullableListOfLongAdapter.toJson(writer, value.visibleUserIds)
        writer.name("clientVersion")
        nullableStringAdapter.toJson(writer, value.clientVersion)
        writer.name("needFilter")
        intAdapter.toJson(writer, value.needFilter)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact result length: 21 for "GeneratedJsonAdapter(", 20 for
     * "CommonGetRewardsMeta" and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CommonGetRewardsMeta")
        append(')')
    }
}
