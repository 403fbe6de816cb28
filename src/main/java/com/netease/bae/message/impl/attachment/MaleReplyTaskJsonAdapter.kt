/*
 * Moshi adapter that reads and writes MaleReplyTask field by field. fromJson collects each known
 * key into a local and uses a bitmask to note whether the defaulted taskType was present. It then
 * builds the object through the primary constructor or, when taskType was absent, through Kotlin's
 * default-argument constructor, which it finds once by reflection and caches. toJson writes the
 * four properties in declaration order.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaleReplyTaskJsonAdapter(moshi: Moshi) : JsonAdapter<MaleReplyTask>() {
    /**
     * The order of these names sets the selectName results 0 to 3 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endTime", "seconds", "maxCredit",
        "taskType")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "endTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seconds")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "maxCredit")

    /**
     * The reflective constructor lookup is cached after first use; the field is volatile so other
     * threads see the cached reference.
     */
    @Volatile
    private var constructorRef: Constructor<MaleReplyTask>? = null

    override fun fromJson(reader: JsonReader): MaleReplyTask {
        // Null here means the key was not seen. endTime and seconds must end non-null or a
        // missing-property error is thrown.
        var endTime: Long? = null
        var seconds: Int? = null
        var maxCredit: String? = null
        var taskType: String? = null
        // Bit 3 is cleared once taskType has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for endTime or seconds fails at once with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                    "endTime", reader)
                1 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
                    "seconds", reader)
                // maxCredit accepts null and stays null when absent, because it has no default.
                2 -> maxCredit = nullableStringAdapter.fromJson(reader)
                3 -> {
                    taskType = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so taskType becomes null rather
                    // than the default empty string.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, which means taskType was present and the primary
        // constructor gets every value directly; an absent taskType leaves mask0 at -1, so the
        // check fails.
        if (mask0 == (1 shl 3).inv()) {
            return MaleReplyTask(
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
                maxCredit = maxCredit,
                taskType = taskType
            )
        }
        // Missing taskType: use the synthetic constructor so the declared default applies
        val localConstructor: Constructor<MaleReplyTask> = this.constructorRef
            ?: MaleReplyTask::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask's set bit 3 makes this constructor substitute the declared default "" for
        // taskType; the trailing null fills the marker parameter its signature requires.
        return localConstructor.newInstance(
            endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
            maxCredit,
            taskType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MaleReplyTask?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("seconds")
        intAdapter.toJson(writer, value.seconds)
        writer.name("maxCredit")
        nullableStringAdapter.toJson(writer, value.maxCredit)
        // Keys are written under the same names fromJson reads, so output parses back into an
        // equal task.
        writer.name("taskType")
        nullableStringAdapter.toJson(writer, value.taskType)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(MaleReplyTask)"; 35 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MaleReplyTask").append(')')
    }
}
