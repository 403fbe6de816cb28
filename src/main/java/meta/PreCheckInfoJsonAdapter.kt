/*
 * Converts PreCheckInfo to and from a JSON object with four keys using Moshi. fromJson reads the
 * keys into locals and clears mask bits only for beCalledUserInfo and supplier. When both of those
 * appeared it calls the primary constructor. Otherwise it uses a reflectively found constructor
 * that takes the mask plus a marker and is cached in constructorRef. toJson writes all four keys
 * in options order.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreCheckInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PreCheckInfo>() {
    @Volatile
    private var constructorRef: Constructor<PreCheckInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("audioCheckInfo",
        "videoCheckInfo", "beCalledUserInfo", "supplier")
  
    private val nullableUnlockInfoAdapter: JsonAdapter<UnlockInfo?> =
        moshi.adapter(UnlockInfo::class.java, emptySet(), "audioCheckInfo")
  
    private val nullableChetUserInfoAdapter: JsonAdapter<ChetUserInfo?> =
        moshi.adapter(ChetUserInfo::class.java, emptySet(), "beCalledUserInfo")
  
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "supplier")
  
    override fun fromJson(reader: JsonReader): PreCheckInfo {
        // Starts at 0 only to give the primitive a value; if the key is missing, bit 0x8 stays set
        // and the constructor's default replaces it.
        var supplier: Int = 0
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        var audioCheckInfo: UnlockInfo? = null
        var videoCheckInfo: UnlockInfo? = null
        var beCalledUserInfo: ChetUserInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Reading audioCheckInfo or videoCheckInfo leaves mask0 unchanged, so these two
                // keys never affect which constructor path is taken.
                0 -> audioCheckInfo = nullableUnlockInfoAdapter.fromJson(reader)
                1 -> videoCheckInfo = nullableUnlockInfoAdapter.fromJson(reader)
                2 -> {
                    beCalledUserInfo = nullableChetUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // A JSON null for supplier fails with the exception built by
                    // Util.unexpectedNull instead of falling back to a default.
                    supplier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier",
                            "supplier", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 0x4 and 0x8 cleared, so the plain constructor runs exactly when
        // beCalledUserInfo and supplier were both read. Example: {"supplier":2} alone leaves mask0
        // at -9 and takes the reflective path.
        if (mask0 == -13) {
            return PreCheckInfo(
                    audioCheckInfo = audioCheckInfo,
                    videoCheckInfo = videoCheckInfo,
                    beCalledUserInfo = beCalledUserInfo,
                    supplier = supplier
                    )
        }
        // The lookup lists the four property types, then Int for the mask and the marker class;
        // this order must match the constructor or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<PreCheckInfo> = this.constructorRef
            ?: PreCheckInfo::class.java.getDeclaredConstructor(UnlockInfo::class.java,
                UnlockInfo::class.java, ChetUserInfo::class.java, Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with defaults, and the final null
        // fills the marker slot.
        return localConstructor.newInstance(
                audioCheckInfo,
                videoCheckInfo,
                beCalledUserInfo,
                supplier,
                mask0,
                null
                )
    }

    /**
     * A null PreCheckInfo is refused, so nullable use needs nullSafe(); null UnlockInfo or
     * ChetUserInfo properties are passed to their nullable adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: PreCheckInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioCheckInfo")
        nullableUnlockInfoAdapter.toJson(writer, value.audioCheckInfo)
        writer.name("videoCheckInfo")
        nullableUnlockInfoAdapter.toJson(writer, value.videoCheckInfo)
        writer.name("beCalledUserInfo")
        nullableChetUserInfoAdapter.toJson(writer, value.beCalledUserInfo)
        writer.name("supplier")
        intAdapter.toJson(writer, value.supplier)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for
     * "PreCheckInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("PreCheckInfo")
        append(')')
    }
}
