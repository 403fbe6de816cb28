/*
 * Converts UserBase to and from JSON with Moshi, using one key per property under the same name.
 * fromJson matches each key by its index in options, reads the value through one of four delegate
 * adapters, and clears that index's bit in mask0. The mask then picks the plain constructor when
 * all 13 keys appeared, or otherwise the Kotlin default-argument constructor, which is found by
 * reflection once and cached. toJson writes every property in a fixed order and does not use the
 * mask.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBase>() {
  /**
   * Each name's index here is both its case number in fromJson and its bit position in mask0, so
   * reordering this list means changing both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "imAccId", "nickname",
      "avatarImgUrl", "age", "gender", "birthday", "registerTime", "realMan", "language",
      "realPersonGender", "signature", "constellation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imAccId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "age")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "birthday")

  /**
   * Cached reflective constructor. Volatile lets threads share it, and a race at worst looks it up
   * twice and stores the same result.
   */
  @Volatile
  private var constructorRef: Constructor<UserBase>? = null

  override fun fromJson(reader: JsonReader): UserBase {
    // Starts with all bits set. Bit i is cleared when key i of options is read, and a bit still
    // set later tells the default-argument constructor to use that parameter's default.
    var mask0 = -1
    var age: Int = 0
    var gender: Int = 0
    var birthday: Long = 0L
    var registerTime: Long = 0L
    // These zeros only reach the object when the key was read. For a missing key the constructor
    // default applies, so a missing realMan gives -1, not 0.
    var realMan: Int = 0
    var language: String? = null
    var realPersonGender: Int = 0
    reader.beginObject()
    var userId: String? = null
    var imAccId: String? = null
    var nickname: String? = null
    var avatarImgUrl: String? = null
    var signature: String? = null
    var constellation: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the JSON are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws rather than falling back to the
          // default.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A JSON null here is kept as null and still clears the bit, so it replaces the
          // empty-string default. A repeated key simply overwrites the earlier value.
          imAccId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          avatarImgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          birthday = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
              "birthday", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          registerTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerTime",
              "registerTime", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          realMan = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realMan", "realMan",
              reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          realPersonGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPersonGender", "realPersonGender", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          signature = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          constellation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The 13 properties use bits 0 to 12, so 0xffffe000 means every key was read. For JSON lacking
    // only realMan, bit 8 stays set, mask0 is 0xffffe100, and the reflective path is taken.
    if (mask0 == 0xffffe000.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      return UserBase(
          userId = userId as String,
          imAccId = imAccId,
          nickname = nickname,
          avatarImgUrl = avatarImgUrl,
          age = age,
          gender = gender,
          birthday = birthday,
          registerTime = registerTime,
          realMan = realMan,
          language = language as String,
          realPersonGender = realPersonGender,
          signature = signature,
          constellation = constellation
      )
    }
    // Some properties were missing: use the synthetic constructor that fills in the defaults
    val localConstructor: Constructor<UserBase> = this.constructorRef
        ?: UserBase::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments for missing keys are still null or zero here, and the mask makes the constructor
    // replace them. A null userId becomes an empty string, and a null language becomes
    // Locale.getDefault().country. The trailing null fills the marker parameter.
    return localConstructor.newInstance(userId, imAccId, nickname, avatarImgUrl, age, gender,
        birthday, registerTime, realMan, language, realPersonGender, signature, constellation,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: UserBase?) {
    // A null value is rejected outright; callers needing nullable output must wrap the adapter
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. The four nullable strings go through
    // nullableStringAdapter, so a null there does not throw.
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("imAccId")
    nullableStringAdapter.toJson(writer, value.imAccId)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("avatarImgUrl")
    nullableStringAdapter.toJson(writer, value.avatarImgUrl)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("birthday")
    longAdapter.toJson(writer, value.birthday)
    writer.name("registerTime")
    longAdapter.toJson(writer, value.registerTime)
    writer.name("realMan")
    intAdapter.toJson(writer, value.realMan)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("realPersonGender")
    intAdapter.toJson(writer, value.realPersonGender)
    writer.name("signature")
    nullableStringAdapter.toJson(writer, value.signature)
    writer.name("constellation")
    nullableStringAdapter.toJson(writer, value.constellation)
    writer.endObject()
  }

  /**
   * Names the adapter for debugging; 30 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserBase").append(')')
    }
}
