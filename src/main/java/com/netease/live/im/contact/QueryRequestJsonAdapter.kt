/*
 * Reads and writes QueryRequest as a JSON object with contactId and sessionType keys. contactId is
 * required and must not be null. sessionType is tracked in a bit mask, so when it is absent a
 * reflective default-arguments constructor supplies the P2P default declared on QueryRequest.
 */
package com.netease.live.im.contact

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QueryRequest>() {
    /**
     * Index 0 is contactId and 1 is sessionType, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("contactId", "sessionType")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contactId")
    private val sessionTypeEnumAdapter =
        moshi.adapter<SessionTypeEnum>(SessionTypeEnum::class.java, emptySet(), "sessionType")

    @Volatile
    private var constructorRef: Constructor<QueryRequest>? = null

    override fun fromJson(reader: JsonReader): QueryRequest {
        // Only bit 1 (value 2) is used, for sessionType, since contactId has no default and needs
        // no bit.
        var mask = -1
        var contactId: String? = null
        var sessionType: SessionTypeEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contactId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactId", "contactId", reader)
                1 -> {
                    sessionType = sessionTypeEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionType", "sessionType", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 is -1 with bit 1 cleared, meaning sessionType was read, so the plain constructor is
        // enough. A missing contactId still throws missingProperty.
        if (mask == -3) {
            val contactId = contactId ?: throw Util.missingProperty("contactId", "contactId", reader)
            return QueryRequest(contactId, sessionType as SessionTypeEnum)
        }

        // Reached when sessionType was absent: mask stays -1, and the default-arguments
        // constructor then applies P2P. The constructor is cached after its first lookup.
        val constructor = constructorRef ?: QueryRequest::class.java.getDeclaredConstructor(
            String::class.java,
            SessionTypeEnum::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(
            contactId ?: throw Util.missingProperty("contactId", "contactId", reader),
            sessionType,
            mask,
            null
        )
    }

    /**
     * Both keys are written, with the enum going through Moshi's enum adapter.
     */
    override fun toJson(writer: JsonWriter, value: QueryRequest?) {
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contactId")
        stringAdapter.toJson(writer, value.contactId)
        writer.name("sessionType")
        sessionTypeEnumAdapter.toJson(writer, value.sessionType)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("QueryRequest").append(')')
            .toString()
    }
}
