/*
 * Base Moshi adapter that reads a value of type T and falls back to a default value instead of
 * failing. JSON null gives the default, JSON strings go to parseString, and any other token goes
 * to readValue. A RuntimeException from either parser is also turned into the default, so
 * subclasses only supply these three methods.
 */
package com.netease.cloudmusic.network.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

abstract class PrimitiveJsonAdapter<T> internal constructor(): JsonAdapter<T>() {

    abstract fun parseString(str: String): T

    abstract fun readValue(reader: JsonReader): T

    abstract fun defaultValue(): T

    override fun fromJson(reader: JsonReader): T {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                // Null must be consumed so the reader advances past it before the default is
                // returned.
                reader.nextNull<Any>()
                defaultValue()
            }
            JsonReader.Token.STRING -> {
                reader.nextString()?.let {
                    try {
                        parseString(it)
                    } catch (ignore: RuntimeException) {
                        defaultValue()
                    }
                } ?: defaultValue()
            }
            else -> {
                try {
                    readValue(reader)
                } catch (ignore: RuntimeException) {
                    // After readValue fails, the value is skipped so the reader can go on to the
                    // next token.
                    reader.skipValue()
                    defaultValue()
                }
            }
        }
    }
}
