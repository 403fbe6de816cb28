/*
 * Converts ResponseLogRecord to and from JSON, delegating each property to an adapter taken from
 * the Moshi instance at construction. Reading matches names through a prebuilt options table and
 * rejects explicit nulls and missing required fields. It also tracks in a bitmask whether the two
 * defaulted fields, split and splitIndex, were present. When both appear, the normal constructor
 * is called; otherwise a defaults constructor is found by reflection, cached and invoked.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ResponseLogRecord].
 */
@Suppress("NAME_SHADOWING", "SpellCheckingInspection", "DEPRECATION", "MemberVisibilityCanBePrivate")
class ResponseLogRecordJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseLogRecord>() {
    /**
     * Filled after the first reflective lookup; volatile so a stored value is visible across
     * threads, though two concurrent first calls may each look it up.
     */
    @Volatile private var constructorRef: Constructor<ResponseLogRecord>? = null

    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logBasic", "responseBasic",
        "responseHeaders", "responseBody", "split", "splitIndex")

    private val logRecordBasicAdapter: JsonAdapter<LogRecordBasic> =
        moshi.adapter(LogRecordBasic::class.java, emptySet(), "logBasic")

    private val responseBasicAdapter: JsonAdapter<ResponseBasic> =
        moshi.adapter(ResponseBasic::class.java, emptySet(), "responseBasic")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "responseHeaders")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseBody")

    /**
     * An explicit JSON null for split or splitIndex throws through unexpectedNull instead of
     * falling back to the default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "split")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "splitIndex")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ResponseLogRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseLogRecord {
        var logBasic: LogRecordBasic? = null
        var responseBasic: ResponseBasic? = null
        var responseHeaders: Map<String, String>? = null
        var responseBody: String? = null
        var split: Boolean = false
        var splitIndex: Int = 0
        // All bits start set, meaning "use the default"; bit 4 (0x10) stands for split and bit 5
        // (0x20) for splitIndex, matching their constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> logBasic = logRecordBasicAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("logBasic", "logBasic", reader)
                1 -> responseBasic = responseBasicAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("responseBasic", "responseBasic",
                        reader)
                2 -> responseHeaders = mapOfStringStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("responseHeaders", "responseHeaders", reader)
                3 -> responseBody = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("responseBody", "responseBody", reader)
                4 -> {
                    split = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("split",
                        "split", reader)
                    // Clear the default-value bit for `split`.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    splitIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splitIndex",
                        "splitIndex", reader)
                    // Clear the default-value bit for `splitIndex`.
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their whole value so parsing continues past
                    // them.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 4 and 5 from -1 gives 0xffffffcf, so this holds only when both fields
        // appeared; for example, split without splitIndex leaves 0xffffffef and takes the else
        // branch.
        if (mask0 == 0xffffffcf.toInt()) {
          // Any required field still null here was absent from the object and is reported by
          // missingProperty.
          return ResponseLogRecord(
              logBasic = logBasic ?: throw Util.missingProperty("logBasic", "logBasic", reader),
              responseBasic = responseBasic ?: throw Util.missingProperty("responseBasic", "responseBasic", reader),
              responseHeaders = responseHeaders ?: throw Util.missingProperty("responseHeaders", "responseHeaders", reader),
              responseBody = responseBody ?: throw Util.missingProperty("responseBody", "responseBody", reader),
              split = split,
              splitIndex = splitIndex
          )
        } else {
          // Asks for the Kotlin constructor used with default parameter values: the six property
          // types plus an int bitmask and a marker class.
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              ResponseLogRecord::class.java.getDeclaredConstructor(LogRecordBasic::class.java,
              ResponseBasic::class.java, Map::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          // For each still-set bit in mask0, the constructor uses the declared default, ignoring
          // the placeholder false or 0; the trailing null fills the marker slot.
          return localConstructor.newInstance(
              logBasic ?: throw Util.missingProperty("logBasic", "logBasic", reader),
              responseBasic ?: throw Util.missingProperty("responseBasic", "responseBasic",
                  reader),
              responseHeaders ?: throw Util.missingProperty("responseHeaders", "responseHeaders",
                  reader),
              responseBody ?: throw Util.missingProperty("responseBody", "responseBody", reader),
              split,
              splitIndex,
              mask0,
              null
          )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseLogRecord?) {
        // Writing a JSON null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always written, including defaulted ones, so reading the output back
        // takes the direct-constructor path.
        writer.beginObject()
        writer.name("logBasic")
        logRecordBasicAdapter.toJson(writer, value_.logBasic)
        writer.name("responseBasic")
        responseBasicAdapter.toJson(writer, value_.responseBasic)
        writer.name("responseHeaders")
        mapOfStringStringAdapter.toJson(writer, value_.responseHeaders)
        writer.name("responseBody")
        stringAdapter.toJson(writer, value_.responseBody)
        writer.name("split")
        booleanAdapter.toJson(writer, value_.split)
        writer.name("splitIndex")
        intAdapter.toJson(writer, value_.splitIndex)
        writer.endObject()
    }
}
