/*
 * Converts UnlockInfo objects to and from JSON objects with six named keys. Each value goes
 * through a Moshi adapter that is built once when this adapter is constructed. fromJson reads keys
 * in any order and skips unknown ones. It clears one bit of a mask for each key it sees. If all
 * six keys were present it calls the constructor directly; otherwise it calls the defaults
 * constructor through reflection, so absent keys take the class's own default values. toJson
 * writes all six keys in a fixed order.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnlockInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UnlockInfo>() {
  /**
   * The position of each name in this list is the index that selectName returns. It must match the
   * when branches in fromJson, where 0 is unlocked and 5 is income.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unlocked", "charge",
      "intimacyThreshold", "callAuthStatus", "freeTime", "income")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "unlocked")

  /**
   * Shared by both charge and freeTime.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "charge")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "intimacyThreshold")

  private val nullableCallAuthStatusAdapter: JsonAdapter<CallAuthStatus?> =
      moshi.adapter(CallAuthStatus::class.java, emptySet(), "callAuthStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "income")

  @Volatile
  private var constructorRef: Constructor<UnlockInfo>? = null

  override fun fromJson(reader: JsonReader): UnlockInfo {
    var unlocked: Boolean = false
    var charge: Int = 0
    var intimacyThreshold: String? = null
    var callAuthStatus: CallAuthStatus? = null
    var freeTime: Int = 0
    var income: String? = null
    // Starts with all 32 bits set. Each key that is read clears its own bit, from bit 0 for
    // unlocked up to bit 5 for income.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key given an explicit JSON null throws here rather than keeping the initial false.
          unlocked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unlocked", "unlocked", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          charge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charge", "charge",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          intimacyThreshold = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          callAuthStatus = nullableCallAuthStatusAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          freeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeTime",
              "freeTime", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          income = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("income", "income",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is the mask with the low six bits cleared, meaning every key was read. Because
    // bit 5 is cleared only after a non-null income is assigned, the cast below cannot fail. If
    // only unlocked and charge were read, the mask is 0xfffffffc with bits 2 to 5 still set, and
    // the else branch passes it on so those four parameters take their defaults.
    return if (mask == 0xffffffc0.toInt()) {
      // All parameters present - invoke the constructor directly.
      UnlockInfo(
          unlocked = unlocked,
          charge = charge,
          intimacyThreshold = intimacyThreshold,
          callAuthStatus = callAuthStatus,
          freeTime = freeTime,
          income = income as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UnlockInfo> = this.constructorRef ?:
          UnlockInfo::class.java.getDeclaredConstructor(Boolean::class.java, Int::class.java,
          String::class.java, CallAuthStatus::class.java, Int::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter. Where a mask bit is still set, the placeholder local passed for that slot is
      // replaced by the parameter's default.
      localConstructor.newInstance(
          unlocked,
          charge,
          intimacyThreshold,
          callAuthStatus,
          freeTime,
          income,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UnlockInfo?) {
    // Rejects a null value instead of writing JSON null; callers that need nullable output wrap
    // this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unlocked")
    booleanAdapter.toJson(writer, value.unlocked)
    writer.name("charge")
    intAdapter.toJson(writer, value.charge)
    writer.name("intimacyThreshold")
    nullableStringAdapter.toJson(writer, value.intimacyThreshold)
    writer.name("callAuthStatus")
    nullableCallAuthStatusAdapter.toJson(writer, value.callAuthStatus)
    writer.name("freeTime")
    intAdapter.toJson(writer, value.freeTime)
    writer.name("income")
    stringAdapter.toJson(writer, value.income)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("UnlockInfo").append(')')
  }
}
