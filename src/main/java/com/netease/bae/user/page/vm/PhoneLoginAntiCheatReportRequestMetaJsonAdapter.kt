/*
 * Reads and writes PhoneLoginAntiCheatReportRequestMeta as a JSON object of seven named
 * properties. fromJson matches names against options and records in mask0 which defaulted
 * properties appeared. When all of them appeared it builds the object with the primary
 * constructor. Otherwise it uses the Kotlin default-argument constructor found by reflection, so
 * absent properties get their declared defaults.
 */
package com.netease.bae.user.page.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PhoneLoginAntiCheatReportRequestMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneLoginAntiCheatReportRequestMeta>() {
    @Volatile
    private var constructorRef: Constructor<PhoneLoginAntiCheatReportRequestMeta>? = null

    /**
     * Order matters: selectName returns the index of the matched name in this list, and the when
     * branches and mask bits depend on it. A name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "phoneNum",
            "mobile", "loginTime", "productCode", "loginStatus", "androidID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "countryCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "loginTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "loginStatus")

    public override fun fromJson(reader: JsonReader): PhoneLoginAntiCheatReportRequestMeta {
        var countryCode: String? = null
        var phoneNum: String? = null
        var mobile: String? = null
        // loginTime and loginStatus start at placeholder values. While their mask bits stay set,
        // the default constructor ignores these and computes the declared defaults.
        var loginTime: Long = 0L
        var productCode: String? = null
        var loginStatus: Boolean = false
        var androidID: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped together with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any known property throws instead of falling back to a default.
                // A repeated key overwrites the earlier value.
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("countryCode", "countryCode", reader)
                1 -> phoneNum = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("phoneNum", "phoneNum", reader)
                2 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mobile", "mobile", reader)
                    // Bit 2 matches mobile's parameter position (countryCode is 0, phoneNum is 1).
                    // Each later branch clears the bit for its own position in the same way.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    loginTime = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("loginTime", "loginTime", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    productCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productCode", "productCode", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    loginStatus = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("loginStatus", "loginStatus", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    androidID = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("androidID", "androidID", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 through 6 cleared is -1 - 0x7C = -125, which means all five defaulted
        // properties were read. If only mobile were missing, mask0 would be -121 and parsing would
        // go on to the default constructor.
        if (mask0 == -125) {
            // Every defaulted parameter was present, so the primary constructor is used directly
            return PhoneLoginAntiCheatReportRequestMeta(
                    countryCode = countryCode ?: throw Util.missingProperty("countryCode",
                            "countryCode", reader),
                    phoneNum = phoneNum ?: throw Util.missingProperty("phoneNum", "phoneNum", reader),
                    mobile = mobile as String,
                    loginTime = loginTime,
                    productCode = productCode as String,
                    loginStatus = loginStatus,
                    androidID = androidID as String
            )
        }
        // The synthetic constructor takes the seven values, the int mask and a marker. A set bit
        // makes it compute that parameter's default, so a missing mobile is rebuilt from
        // countryCode and phoneNum, and a missing androidID is read from the device at parse time.
        val localConstructor: Constructor<PhoneLoginAntiCheatReportRequestMeta> =
                this.constructorRef ?: PhoneLoginAntiCheatReportRequestMeta::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // countryCode and phoneNum have no defaults, so their absence throws missingProperty here.
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
                countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                phoneNum ?: throw Util.missingProperty("phoneNum", "phoneNum", reader),
                mobile,
                loginTime,
                productCode,
                loginStatus,
                androidID,
                mask0,
                null
        )
    }

    /**
     * Writes all seven properties every time, in the same order as options.
     */
    public override fun toJson(writer: JsonWriter, value_: PhoneLoginAntiCheatReportRequestMeta?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("phoneNum")
        stringAdapter.toJson(writer, value_.phoneNum)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("loginTime")
        longAdapter.toJson(writer, value_.loginTime)
        writer.name("productCode")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("loginStatus")
        booleanAdapter.toJson(writer, value_.loginStatus)
        writer.name("androidID")
        stringAdapter.toJson(writer, value_.androidID)
        writer.endObject()
    }

    /**
     * 58 is the exact length of the built string, so the builder never grows.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("PhoneLoginAntiCheatReportRequestMeta").append(')')
        }
}
