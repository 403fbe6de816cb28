/*
 * Converts TreasureBox values to and from JSON objects for Moshi. When reading, it matches each
 * key against a fixed name table and decodes the value with one of three shared type adapters.
 * Each value is held in a local until the object closes, and only then is a TreasureBox built. So
 * each of the nine keys must appear with a non-null value. Writing emits the same nine keys in the
 * table's order, and unknown keys are skipped on read.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TreasureBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TreasureBox>() {
    /**
     * The position of each name here is the branch number used in fromJson, so names and branches
     * must be reordered together. Options pre-encodes the names so selectName can match keys
     * without building strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*{
        arrayOf("treasureBoxId", "treasureBoxType",
            "progressBarAmount", "progressCleanTime", "processBarId", "weekFamilyLevel",
            "tbWeekNo", "familyName", "familyLevel")
    }())
    /**
     * One adapter per value type is shared by every field of that type. This one reads and writes
     * treasureBoxId, progressBarAmount, progressCleanTime and processBarId as primitive longs.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "treasureBoxId")
    /**
     * Shared by treasureBoxType, tbWeekNo and familyName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "treasureBoxType")
    /**
     * Shared by weekFamilyLevel and familyLevel as primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "weekFamilyLevel")

    override fun fromJson(reader: JsonReader): TreasureBox {
        reader.beginObject()
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop.
        var treasureBoxId: Long? = null
        var treasureBoxType: String? = null
        var progressBarAmount: Long? = null
        var progressCleanTime: Long? = null
        var processBarId: Long? = null
        var weekFamilyLevel: Int? = null
        var tbWeekNo: String? = null
        var familyName: String? = null
        var familyLevel: Int? = null
        // If a key repeats, its branch overwrites the local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    treasureBoxId = longAdapter.fromJson(reader)
                    // A null result is rejected at once, with the reader's path, instead of being
                    // mistaken later for a missing key; the other branches follow the same rule.
                    if (treasureBoxId == null) {
                        throw Util.unexpectedNull(
                            "treasureBoxId", "treasureBoxId", reader)
                    }
                }
                1 -> {
                    treasureBoxType = stringAdapter.fromJson(reader)
                    if (treasureBoxType == null) {
                        throw Util.unexpectedNull(
                            "treasureBoxType",
                            "treasureBoxType", reader)
                    }
                }
                2 -> {
                    progressBarAmount = longAdapter.fromJson(reader)
                    if (progressBarAmount == null) {
                        throw Util.unexpectedNull(
                            "progressBarAmount",
                            "progressBarAmount", reader)
                    }
                }
                3 -> {
                    progressCleanTime = longAdapter.fromJson(reader)
                    if (progressCleanTime == null) {
                        throw Util.unexpectedNull(
                            "progressCleanTime",
                            "progressCleanTime", reader)
                    }
                }
                4 -> {
                    processBarId = longAdapter.fromJson(reader)
                    if (processBarId == null) {
                        throw Util.unexpectedNull(
                            "processBarId",
                            "processBarId", reader)
                    }
                }
                5 -> {
                    weekFamilyLevel = intAdapter.fromJson(reader)
                    if (weekFamilyLevel == null) {
                        throw Util.unexpectedNull(
                            "weekFamilyLevel",
                            "weekFamilyLevel", reader)
                    }
                }
                6 -> {
                    tbWeekNo = stringAdapter.fromJson(reader)
                    if (tbWeekNo == null) {
                        throw Util.unexpectedNull(
                            "tbWeekNo", "tbWeekNo",
                            reader)
                    }
                }
                7 -> {
                    familyName = stringAdapter.fromJson(reader)
                    if (familyName == null) {
                        throw Util.unexpectedNull(
                            "familyName", "familyName", reader)
                    }
                }
                8 -> {
                    familyLevel = intAdapter.fromJson(reader)
                    if (familyLevel == null) {
                        throw Util.unexpectedNull(
                            "familyLevel",
                            "familyLevel", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 for names outside the table without consuming the
                    // name, hence both skips. For example, an extra "foo": [1, 2] entry is passed
                    // over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the checks below, so a missing-key error is raised
        // with the reader already past this object.
        reader.endObject()
        // Arguments are checked in constructor order, so when several keys are absent the error
        // names the first of them. For example, an object lacking both tbWeekNo and familyLevel
        // reports tbWeekNo.
        return TreasureBox(treasureBoxId ?: throw Util.missingProperty(
            "treasureBoxId",
            "treasureBoxId", reader), treasureBoxType ?: throw Util.missingProperty(
            "treasureBoxType",
            "treasureBoxType", reader), progressBarAmount ?:
        throw Util.missingProperty("progressBarAmount",
            "progressBarAmount", reader), progressCleanTime ?: throw Util.missingProperty(
            "progressCleanTime",
            "progressCleanTime", reader), processBarId ?:
        throw Util.missingProperty("processBarId",
            "processBarId", reader), weekFamilyLevel ?: throw Util.missingProperty(
            "weekFamilyLevel",
            "weekFamilyLevel", reader), tbWeekNo ?: throw
        Util.missingProperty("tbWeekNo", "tbWeekNo",
            reader), familyName ?: throw Util.missingProperty(
            "familyName", "familyName",
            reader), familyLevel ?:
        throw Util.missingProperty("familyLevel",
            "familyLevel", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TreasureBox?) {
        // A null value throws before anything is written, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field is written, none skipped, in the same order as the name table.
        writer.beginObject()
        writer.name("treasureBoxId")
        longAdapter.toJson(writer, value_.treasureBoxId)
        writer.name("treasureBoxType")
        stringAdapter.toJson(writer, value_.treasureBoxType)
        writer.name("progressBarAmount")
        longAdapter.toJson(writer, value_.progressBarAmount)
        writer.name("progressCleanTime")
        longAdapter.toJson(writer, value_.progressCleanTime)
        writer.name("processBarId")
        longAdapter.toJson(writer, value_.processBarId)
        writer.name("weekFamilyLevel")
        intAdapter.toJson(writer, value_.weekFamilyLevel)
        writer.name("tbWeekNo")
        stringAdapter.toJson(writer, value_.tbWeekNo)
        writer.name("familyName")
        stringAdapter.toJson(writer, value_.familyName)
        writer.name("familyLevel")
        intAdapter.toJson(writer, value_.familyLevel)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 matches the label's length, 21 + 11 + 1 characters, so the builder
        // never has to grow.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("TreasureBox").append(')')
        }
    }
}
