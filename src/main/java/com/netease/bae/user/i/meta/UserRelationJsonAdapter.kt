/*
 * Converts UserRelation to and from a JSON object with Moshi, using one shared Int adapter for all
 * seven counters. fromJson reads each present key into a local and records it in a bit mask. When
 * all seven keys were present, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's default-argument constructor through reflection, so absent properties take their
 * declared defaults. That constructor is looked up on first need and kept in constructorRef for
 * later calls. toJson always writes all seven keys in declaration order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRelationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRelation>() {
    /**
     * Index i from selectName corresponds to bit 1 shl i in mask0, so adding a key means adding
     * both a branch and a bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friendCount", "followCount",
            "fansCount", "guardCount", "viewCount", "viewDelta", "newFansCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
            "friendCount")

    /**
     * Caches the reflective constructor. Volatile makes a stored value visible to other threads.
     * Two first calls that race may each look it up, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<UserRelation>? = null

    /**
     * 34 is the exact result length: 21 for the prefix, 12 for the class name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserRelation").append(')')
    }

    override fun fromJson(reader: JsonReader): UserRelation {
        // For absent keys, these starting values still go to the default-argument constructor,
        // where a set mask bit makes it use the declared default instead.
        var friendCount = 0
        var followCount = 0
        var fansCount = 0
        var guardCount = 0
        var viewCount = 0
        var viewDelta = 0
        var newFansCount = 0
        // A cleared bit marks a property read from JSON; the others take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any counter throws instead of falling back to the default.
                    friendCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("friendCount", "friendCount", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    followCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("followCount", "followCount", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fansCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fansCount", "fansCount", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    guardCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("guardCount", "guardCount", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    viewCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("viewCount", "viewCount", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    viewDelta = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("viewDelta", "viewDelta", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    newFansCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newFansCount", "newFansCount", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low seven bits cleared is -128, reached only when each key appeared at least
        // once. For example, reading only friendCount and fansCount gives -1 and not 1 and not 4,
        // which is -6, so the reflective path below is taken.
        if (mask0 == -128) {
            return UserRelation(
                    friendCount = friendCount,
                    followCount = followCount,
                    fansCount = fansCount,
                    guardCount = guardCount,
                    viewCount = viewCount,
                    viewDelta = viewDelta,
                    newFansCount = newFansCount)
        }
        // The parameter list is the seven Ints, one more Int for the mask, and the
        // default-constructor marker. It must follow UserRelation's property list, or the lookup
        // throws NoSuchMethodException.
        val localConstructor: Constructor<UserRelation> = this.constructorRef
                ?: UserRelation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker argument is passed as null; set bits in mask0 select the declared defaults
        // for those positions.
        return localConstructor.newInstance(friendCount, followCount, fansCount, guardCount, viewCount,
                viewDelta, newFansCount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserRelation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No per-property null handling is needed, since every counter is a non-null Int.
        writer.beginObject()
        writer.name("friendCount")
        intAdapter.toJson(writer, value.friendCount)
        writer.name("followCount")
        intAdapter.toJson(writer, value.followCount)
        writer.name("fansCount")
        intAdapter.toJson(writer, value.fansCount)
        writer.name("guardCount")
        intAdapter.toJson(writer, value.guardCount)
        writer.name("viewCount")
        intAdapter.toJson(writer, value.viewCount)
        writer.name("viewDelta")
        intAdapter.toJson(writer, value.viewDelta)
        writer.name("newFansCount")
        intAdapter.toJson(writer, value.newFansCount)
        writer.endObject()
    }
}
