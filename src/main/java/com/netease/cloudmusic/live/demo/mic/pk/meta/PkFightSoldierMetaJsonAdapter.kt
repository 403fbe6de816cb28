/*
 * Converts PkFightSoldierMeta to and from JSON with Moshi, using a fixed list of field names
 * rather than reflection over properties. fromJson reads each known key through an adapter for its
 * type and records in a bit mask which of the 15 constructor parameters it saw. It then calls
 * either the primary constructor or the Kotlin default-arguments constructor, which it finds by
 * reflection and caches. num is not a constructor parameter, so it is assigned after construction.
 * toJson writes the same 16 keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class PkFightSoldierMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PkFightSoldierMeta>() {

    /**
     * selectName returns indices in this order, so the when branches 0–15 and the mask bits 0–14
     * depend on it; reordering the names without the branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "armyCode", "armyName", "armyImgUrl", "armyLevel", "str", "dex", "atk", "pow", "status", "ext", "atkType", "atkImgUrl", "armyType", "atkDuration", "num")

    /**
     * This adapter is shared by all five Long? properties (id, str, dex, atk, pow). The Int?
     * adapter below is likewise shared by armyLevel, status, atkType, armyType and atkDuration.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "armyCode")

    private val nullablePkArmyImgDtoAdapter: JsonAdapter<PkArmyImgDto?> = moshi.adapter<PkArmyImgDto?>(PkArmyImgDto::class.java, emptySet(), "armyImgUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "armyLevel")

    private val nullableExtAdapter: JsonAdapter<Ext?> = moshi.adapter<Ext?>(Ext::class.java, emptySet(), "ext")

    private val nullablePkArmyAtkImgDtoAdapter: JsonAdapter<PkArmyAtkImgDto?> = moshi.adapter<PkArmyAtkImgDto?>(PkArmyAtkImgDto::class.java, emptySet(), "atkImgUrl")

    /**
     * Unlike the other adapters, this one is built from the primitive int type, and num is the
     * only property read as non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "num")

    @Volatile
    private var constructorRef: Constructor<PkFightSoldierMeta>? = null

    override fun fromJson(reader: JsonReader): PkFightSoldierMeta {
        val result: PkFightSoldierMeta
        // All bits start set, and each parsed key clears the bit at its index, so a bit still set
        // later means that parameter was absent and its default should be used.
        var mask = -1
        // The locals start null, so an absent key and a key whose JSON value is null look the same
        // here; only the mask tells them apart.
        var id: Long? = null
        var armyCode: String? = null
        var armyName: String? = null
        var armyImgUrl: PkArmyImgDto? = null
        var armyLevel: Int? = null
        var str: Long? = null
        var dex: Long? = null
        var atk: Long? = null
        var pow: Long? = null
        var status: Int? = null
        var ext: Ext? = null
        var atkType: Int? = null
        var atkImgUrl: PkArmyAtkImgDto? = null
        var armyType: Int? = null
        var atkDuration: Int? = null
        var num: Int? = null   // 数量默认0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit "id":
                    // null yields id = null rather than the default 0.
                    mask = mask and 1.inv()
                }
                1 -> {
                    armyCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    armyName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    armyImgUrl = nullablePkArmyImgDtoAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    armyLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    str = nullableLongAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    dex = nullableLongAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    atk = nullableLongAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    pow = nullableLongAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    ext = nullableExtAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    atkType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    atkImgUrl = nullablePkArmyAtkImgDtoAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    armyType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    atkDuration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    // A JSON null for num throws an exception instead of being stored. num clears
                    // no mask bit because it is not a constructor parameter.
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                }
                -1 -> {
                    // Unknown name, skip it!
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32768 has only its low 15 bits clear, which happens only when all 15 constructor keys
        // were present. Every argument is then known, so the plain constructor is called directly.
        if (mask == -32768) {
            result = PkFightSoldierMeta(
                id = id,
                armyCode = armyCode,
                armyName = armyName,
                armyImgUrl = armyImgUrl,
                armyLevel = armyLevel,
                str = str,
                dex = dex,
                atk = atk,
                pow = pow,
                status = status,
                ext = ext,
                atkType = atkType,
                atkImgUrl = atkImgUrl,
                armyType = armyType,
                atkDuration = atkDuration
            )
        } else {
            // Example: JSON with only id and status leaves mask = -1 & ~1 & ~512 = -514, so the
            // other 13 parameters take their declared defaults through this path.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor Kotlin generates for default arguments: the
                // 15 parameter types, then a primitive int mask, then the marker type.
                localConstructor = PkFightSoldierMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, PkArmyImgDto::class.java, Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Ext::class.java, Int::class.javaObjectType, PkArmyAtkImgDto::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passes the mask so the constructor substitutes defaults where bits are set, and
            // passes null for the trailing marker parameter.
            result = localConstructor!!.newInstance(
                id,
                armyCode,
                armyName,
                armyImgUrl,
                armyLevel,
                str,
                dex,
                atk,
                pow,
                status,
                ext,
                atkType,
                atkImgUrl,
                armyType,
                atkDuration,
                mask,
                null
            )
        }
        // An absent num keeps the 0 set in the class body.
        result.num = num ?: result.num
        return result
    }

    /**
     * Accepts only non-null values; a null value throws unless the adapter is wrapped with
     * nullSafe(). Every key, num included, is written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: PkFightSoldierMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("armyCode")
        nullableStringAdapter.toJson(writer, value.armyCode)
        writer.name("armyName")
        nullableStringAdapter.toJson(writer, value.armyName)
        writer.name("armyImgUrl")
        nullablePkArmyImgDtoAdapter.toJson(writer, value.armyImgUrl)
        writer.name("armyLevel")
        nullableIntAdapter.toJson(writer, value.armyLevel)
        writer.name("str")
        nullableLongAdapter.toJson(writer, value.str)
        writer.name("dex")
        nullableLongAdapter.toJson(writer, value.dex)
        writer.name("atk")
        nullableLongAdapter.toJson(writer, value.atk)
        writer.name("pow")
        nullableLongAdapter.toJson(writer, value.pow)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("ext")
        nullableExtAdapter.toJson(writer, value.ext)
        writer.name("atkType")
        nullableIntAdapter.toJson(writer, value.atkType)
        writer.name("atkImgUrl")
        nullablePkArmyAtkImgDtoAdapter.toJson(writer, value.atkImgUrl)
        writer.name("armyType")
        nullableIntAdapter.toJson(writer, value.armyType)
        writer.name("atkDuration")
        nullableIntAdapter.toJson(writer, value.atkDuration)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, for logging.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PkFightSoldierMeta").append(')')
        }
    }
}
