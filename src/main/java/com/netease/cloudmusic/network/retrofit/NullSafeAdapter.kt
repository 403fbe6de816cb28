/*
 * Serves as a Moshi adapter factory for Int, Long, Double, Float and Boolean, in both their
 * primitive and boxed forms. Each type is handled by one adapter object that gives
 * PrimitiveJsonAdapter a string parser, a reader for the JSON value and a default. Writing passes
 * the value straight to JsonWriter.
 */
package com.netease.cloudmusic.network.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Makes the primitive fields of server data tolerant: a null, a number sent as a string, or a value
 * of the wrong kind reads as the type's default (0, false) instead of failing the whole parse.
 * Types with qualifier annotations and all other types are left to the next factory.
 */
object NullSafeAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) {
            return null
        }
        return when (type) {
            // Boxed types match too, so a nullable Int? field is served by the same adapter as
            // int.
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> IntAdapter
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> LongAdapter
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> DoubleAdapter
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> FloatAdapter
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> BooleanAdapter
            else -> null
        }
    }

    private object IntAdapter : PrimitiveJsonAdapter<Int>() {
        /**
         * toInt accepts only whole numbers in Int range: "42" parses, while "4.2" or "3000000000"
         * throws NumberFormatException.
         */
        override fun parseString(str: String) = str.toInt()
        override fun readValue(reader: JsonReader) = reader.nextInt()
        override fun defaultValue() = 0
        override fun toJson(writer: JsonWriter, value: Int?) {
            writer.value(value)
        }
    }

    private object LongAdapter : PrimitiveJsonAdapter<Long>() {
        /**
         * Strings beyond the Long range, or with a fraction, throw as well.
         */
        override fun parseString(str: String) = str.toLong()
        override fun readValue(reader: JsonReader) = reader.nextLong()
        override fun defaultValue() = 0L
        override fun toJson(writer: JsonWriter, value: Long?) {
            writer.value(value)
        }
    }

    private object DoubleAdapter : PrimitiveJsonAdapter<Double>() {
        override fun parseString(str: String) = str.toDouble()
        override fun readValue(reader: JsonReader) = reader.nextDouble()
        override fun defaultValue() = 0.0
        override fun toJson(writer: JsonWriter, value: Double?) {
            writer.value(value)
        }
    }

    private object FloatAdapter : PrimitiveJsonAdapter<Float>() {
        override fun parseString(str: String) = str.toFloat()
        /**
         * The value is read as a double and then narrowed, so 1e40 becomes Infinity and 0.1
         * becomes the nearest float.
         */
        override fun readValue(reader: JsonReader) = reader.nextDouble().toFloat()
        override fun defaultValue() = 0f
        override fun toJson(writer: JsonWriter, value: Float?) {
            writer.value(value)
        }
    }

    private object BooleanAdapter : PrimitiveJsonAdapter<Boolean>() {
        /**
         * Only exactly "true" or "false" parse; "True", "1" or "yes" throw
         * IllegalArgumentException.
         */
        override fun parseString(str: String) = str.toBooleanStrict()
        override fun readValue(reader: JsonReader) = reader.nextBoolean()
        override fun defaultValue() = false
        override fun toJson(writer: JsonWriter, value: Boolean?) {
            writer.value(value)
        }
    }
}
