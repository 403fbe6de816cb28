/*
 * Converts User to and from a three-key JSON object, with one adapter per field type. fromJson
 * reads keys in any order and tracks which ones it has seen in a bitmask. When all three appear it
 * calls the constructor directly; otherwise the reflective defaults constructor fills in the
 * missing fields.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.bae.user.i.meta.UserBase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * The option index, the when-case and the mask bit line up: dressUpInfos is 0, userBase is 1
     * and userId is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dressUpInfos", "userBase", "userId"
    )

    /**
     * Looked up on the first call that needs defaults and reused on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    private val nullableDressUpInfosAdapter = moshi.adapter<DressUpInfos?>(
        DressUpInfos::class.java, emptySet(), "dressUpInfos"
    )

    private val nullableUserBaseAdapter = moshi.adapter<UserBase?>(
        UserBase::class.java, emptySet(), "userBase"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "userId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(User)"

    override fun toJson(writer: JsonWriter, value: User?) {
        // Null input throws here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dressUpInfos")
        nullableDressUpInfosAdapter.toJson(writer, value.dressUpInfos)
        writer.name("userBase")
        nullableUserBaseAdapter.toJson(writer, value.userBase)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var dressUpInfos: DressUpInfos? = null
        var userBase: UserBase? = null
        var userId: String? = null
        // Each key read clears its bit. An explicit null still counts as present, so a null userId
        // overrides the "" default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dressUpInfos = nullableDressUpInfosAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userBase = nullableUserBaseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // All three properties present: no defaults needed
        return if (mask0 == 0xfffffff8.toInt()) {
            User(
                dressUpInfos = dressUpInfos,
                userBase = userBase,
                userId = userId
            )
        } else {
            // Example: JSON with only userId leaves bits 0 and 1 set, giving mask0 0xfffffffb, so
            // dressUpInfos and userBase take their null defaults. The last two parameter types are
            // the mask int and the defaults-constructor marker.
            val localConstructor: Constructor<User> = constructorRef ?: User::class.java.getDeclaredConstructor(
                DressUpInfos::class.java,
                UserBase::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask decides which of the passed values are replaced by defaults; the marker
            // slot gets null.
            localConstructor.
            newInstance(
                dressUpInfos,
                userBase,
                userId,
                mask0,
                null
            )
        }
    }
}
