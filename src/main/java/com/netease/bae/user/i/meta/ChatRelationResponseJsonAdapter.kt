/*
 * Converts ChatRelationResponse to and from a JSON object whose only key is the chatRelation
 * boolean. Reading walks the object's keys through options and records in mask0 whether the
 * defaulted field arrived. It then calls either the primary constructor or a cached reflective
 * constructor that fills in defaults. Writing emits the one field through booleanAdapter.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatRelationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRelationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chatRelation")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "chatRelation")

    /**
     * Cached after the first reflective lookup and volatile so other threads see it; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChatRelationResponse>? = null

    override fun fromJson(reader: JsonReader): ChatRelationResponse {
        // Every bit starts set, meaning use the default; reading chatRelation clears bit 0, so -1
        // means absent and 0xfffffffe means present.
        var mask0 = -1
        var chatRelation: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than falling back to the default.
                    chatRelation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatRelation", "chatRelation", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with default values are present, so we can use the canonical ctor.
            return ChatRelationResponse(chatRelation!!)
        }

        // Lazily initialize the ctor & construct a cache for subsequent calls.
        val constructor = this.constructorRef ?: ChatRelationResponse::class.java.getDeclaredConstructor(
                Boolean::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // When bit 0 is still set, the false passed here is ignored and the class's own default is
        // used.
        return constructor.newInstance(
                chatRelation,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatRelationResponse?) {
        if (value == null) {
            // Null is refused here; nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatRelation")
        booleanAdapter.toJson(writer, value.chatRelation)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42).apply {
            append("GeneratedJsonAdapter(")
            append("ChatRelationResponse")
            append(')')
        }.toString()
    }
}
