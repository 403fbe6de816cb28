/*
 * Converts RecallUser to and from JSON with Moshi. fromJson matches each key against a fixed name
 * list, reads it with a per-type adapter and records in an int mask which defaulted fields
 * appeared. It then calls either the primary constructor or a Kotlin default-argument constructor
 * found by reflection and cached in a field. toJson writes all eight properties in a fixed order.
 */
package com.netease.bae.message.impl.session2.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecallUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecallUser>() {
  /**
   * Order matters: selectName returns the index in this list, and the when branches in fromJson
   * rely on these positions, from 0 for userId to 7 for language.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "online",
      "nickname",
      "avatarImgUrl",
      "gender",
      "imAccId",
      "intimacy",
      "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "online")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "intimacy")

  // Cached synthetic constructor that applies the defaults of RecallUser.
  @Volatile
  private var constructorRef: Constructor<RecallUser>? = null

  /**
   * Required properties start null and stay null until read; online and intimacy start at their
   * defaults, so the casts below never meet null.
   */
  override fun fromJson(reader: JsonReader): RecallUser {
    var userId: String? = null
    var online: Boolean? = false
    var nickname: String? = null
    var avatarImgUrl: String? = null
    var gender: Int? = null
    var imAccId: String? = null
    var intimacy: Long? = 0L
    // language starts null rather than its default; when it is absent, its mask bit stays set and
    // the constructor uses the default instead, so this null is never kept.
    var language: String? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws for every property, defaulted or not; only an absent key
        // leaves a value unset.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> {
          online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online","online", reader)
          // Clears bit 1, the position of online among the constructor parameters, where userId is
          // bit 0.
          mask = mask and 2.inv()
        }
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        3 -> avatarImgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarImgUrl",
            "avatarImgUrl", reader)
        4 -> gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        5 -> imAccId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imAccId",
            "imAccId", reader)
        6 -> {
          intimacy = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacy","intimacy",reader)
          // Bit 6 for intimacy and bit 7 for language follow the same parameter numbering.
          mask = mask and 0x40.inv()
        }
        7 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language","language",reader)
          mask = mask and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters with defaults were present: call the primary constructor directly.
    if (mask == -195) {
      // -195 is -1 with bits 1, 6 and 7 cleared: -1 - 2 - 64 - 128. A required property that is
      // still null makes missingProperty throw here.
      return RecallUser(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          online = online as Boolean,
          nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          avatarImgUrl = avatarImgUrl ?: throw Util.missingProperty("avatarImgUrl", "avatarImgUrl",
              reader),
          gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
          imAccId = imAccId ?: throw Util.missingProperty("imAccId", "imAccId", reader),
          intimacy = intimacy as Long,
          language = language as String
      )
    }
    // The lookup takes the eight property types, then the int mask and the default-constructor
    // marker; storing it in constructorRef lets later calls skip reflection.
    val constructor: Constructor<RecallUser> = this.constructorRef
        ?: RecallUser::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set mask bits tell the constructor to use defaults. For JSON lacking only language, mask is
    // -1 & ~2 & ~0x40 = -67, bit 7 stays set, and language becomes the empty string.
    return constructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        online,
        nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        avatarImgUrl ?: throw Util.missingProperty("avatarImgUrl", "avatarImgUrl", reader),
        gender ?: throw Util.missingProperty("gender", "gender", reader),
        imAccId ?: throw Util.missingProperty("imAccId", "imAccId", reader),
        intimacy,
        language,
        mask,
        null
    )
  }

  /**
   * A null value throws. Properties are written with the same adapters in the options order, and
   * default values are written like any others.
   */
  override fun toJson(writer: JsonWriter, value: RecallUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("online")
    booleanAdapter.toJson(writer, value.online)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("avatarImgUrl")
    stringAdapter.toJson(writer, value.avatarImgUrl)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("imAccId")
    stringAdapter.toJson(writer, value.imAccId)
    writer.name("intimacy")
    longAdapter.toJson(writer, value.intimacy)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.endObject()
  }

  /**
   * The result is always GeneratedJsonAdapter(RecallUser); 32 only sizes the buffer.
   */
  override fun toString(): String = buildString(32) {
	  append("GeneratedJsonAdapter(").append("RecallUser").append(')')
  }
}
