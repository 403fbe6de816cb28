/*
 * Converts TemplateCard to and from a JSON object with the keys card, placeholderList and
 * template, passing each value to a nullable adapter taken from the Moshi instance at
 * construction. Reading fills a fresh TemplateCard only with keys that appeared, so absent keys
 * keep its defaults. Writing emits all three names in a fixed order.
 */
package meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TemplateCardJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateCard>() {

    /**
     * The option indexes 0, 1 and 2 follow this key order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card",
            "placeholderList",
            "template")

    private val nullableCardAdapter: JsonAdapter<Card?> = moshi.adapter<Card?>(Card::class.java, emptySet(),
            "card")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can choose an adapter for
     * List<Placeholder>.
     */
    private val nullableListOfPlaceholderAdapter: JsonAdapter<List<Placeholder>?> = moshi.adapter<List<Placeholder>?>(Types.newParameterizedType(List::class.java, Placeholder::class.java),
            emptySet(), "placeholderList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "template")

    override fun fromJson(reader: JsonReader): TemplateCard {
        var card: Card? = null
        var placeholderList: List<Placeholder>? = null
        var template: String? = null

        // These flags record whether a key was present, separately from its value, so an explicit
        // JSON null still overwrites the default while a missing key does not.
        var cardSet = false
        var placeholderListSet = false
        var templateSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    card = nullableCardAdapter.fromJson(reader)
                    cardSet = true
                }
                1 -> {
                    placeholderList = nullableListOfPlaceholderAdapter.fromJson(reader)
                    placeholderListSet = true
                }
                2 -> {
                    template = nullableStringAdapter.fromJson(reader)
                    templateSet = true
                }
                -1 -> {
                    // Index -1 means a key that is not in options; both its name and its value are
                    // skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = TemplateCard()
        if (cardSet) {
            result.card = card
        }
        if (placeholderListSet) {
            result.placeholderList = placeholderList
        }
        if (templateSet) {
            result.template = template
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: TemplateCard?) {
        if (value == null) {
            // Null input is rejected here; callers that need null output must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; whether those null pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("card")
        nullableCardAdapter.toJson(writer, value.card)
        writer.name("placeholderList")
        nullableListOfPlaceholderAdapter.toJson(writer, value.placeholderList)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value.template)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateCard)"
    }
}
