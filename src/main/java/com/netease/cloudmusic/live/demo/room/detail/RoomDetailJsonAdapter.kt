/*
 * Maps RoomDetail to and from JSON through nine keys, delegating each property to an adapter
 * obtained once from Moshi in the constructor. fromJson reads keys in any order into locals,
 * builds RoomDetail from the two required values roomInfo and creator, and then applies the
 * optional ones inside apply: nullable ones only when their key was seen, non-null ones only when
 * a value was read. roomOnline and liveStatus are not among the keys, so they are neither read nor
 * written.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.room.onlineList.Admin
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomDetailJsonAdapter(moshi: Moshi) : JsonAdapter<RoomDetail>() {
    /**
     * Indices 0 to 8 here are the when branches in fromJson; reordering one without the other
     * assigns values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomInfo", "creator",
            "adminList", "bizDynamic", "dynamic", "languageMap", "liveRoomNo", "relation",
            "systemNotice")

    private val roomInfoAdapter: JsonAdapter<RoomInfo> = moshi.adapter<RoomInfo>(RoomInfo::class.java,
            emptySet(), "roomInfo")

    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter<Profile>(Profile::class.java,
            emptySet(), "creator")

    private val nullableAdminAdapter: JsonAdapter<Admin?> = moshi.adapter<Admin?>(Admin::class.java,
            emptySet(), "adminList")

    private val nullablePartyRoomSyncAdapter: JsonAdapter<PartyRoomSync?> =
            moshi.adapter<PartyRoomSync?>(PartyRoomSync::class.java, emptySet(), "bizDynamic")

    private val nullableRoomSyncAdapter: JsonAdapter<RoomSync?> = moshi.adapter<RoomSync?>(RoomSync::class.java,
            emptySet(), "dynamic")

    /**
     * A parameterized type is built so Moshi resolves an adapter for Map<String, String> rather
     * than for a raw Map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "languageMap")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "liveRoomNo")

    private val nullableRoomRelationAdapter: JsonAdapter<RoomRelation?> =
            moshi.adapter<RoomRelation?>(RoomRelation::class.java, emptySet(), "relation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "systemNotice")

    override fun fromJson(reader: JsonReader): RoomDetail {
        reader.beginObject()
        var roomInfo: RoomInfo? = null
        var creator: Profile? = null
        // The *_set flags record whether a nullable property was present, so an explicit null is applied
        var adminList: Admin? = null
        var adminList_set = false
        var bizDynamic: PartyRoomSync? = null
        var bizDynamic_set = false
        var dynamic: RoomSync? = null
        var dynamic_set = false
        var languageMap: Map<String, String>? = null
        var languageMap_set = false
        // Boxed so that an absent key stays null and the instance keeps its 0L default.
        var liveRoomNo: Long? = null
        var relation: RoomRelation? = null
        var relation_set = false
        var systemNotice: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, since selectName consumed
                    // neither.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key present with JSON null fails here; if the key is absent entirely,
                // missingProperty fails later instead.
                0 -> roomInfo = this.roomInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomInfo",
            "roomInfo", reader)
                1 -> creator = this.profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator",
            "creator", reader)
                2 -> {
                    adminList = this.nullableAdminAdapter.fromJson(reader)
                    adminList_set = true
                }
                3 -> {
                    bizDynamic = this.nullablePartyRoomSyncAdapter.fromJson(reader)
                    bizDynamic_set = true
                }
                4 -> {
                    dynamic = this.nullableRoomSyncAdapter.fromJson(reader)
                    dynamic_set = true
                }
                5 -> {
                    languageMap = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    languageMap_set = true
                }
                6 -> liveRoomNo = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoomNo",
            "liveRoomNo", reader)
                7 -> {
                    relation = this.nullableRoomRelationAdapter.fromJson(reader)
                    relation_set = true
                }
                8 -> systemNotice = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemNotice",
            "systemNotice", reader)
            }
        }
        reader.endObject()
        // Construction waits until the whole object is read because roomInfo and creator are
        // constructor arguments and may appear anywhere in the input.
        return RoomDetail(
                roomInfo = roomInfo ?: throw Util.missingProperty("roomInfo", "roomInfo", reader),
                creator = creator ?: throw Util.missingProperty("creator", "creator", reader)
        ).apply {
            // Example: an input with the required keys plus "relation": null sets relation to
            // null, while an input lacking adminList leaves adminList at its initial value.
            if (adminList_set) {
                this.adminList = adminList
            }
            if (bizDynamic_set) {
                this.bizDynamic = bizDynamic
            }
            if (dynamic_set) {
                this.dynamic = dynamic
            }
            if (languageMap_set) {
                this.languageMap = languageMap
            }
            // liveRoomNo and systemNotice are non-null, so only an absent key keeps their defaults
            // 0L and the empty string; a JSON null already threw above.
            this.liveRoomNo = liveRoomNo ?: this.liveRoomNo
            if (relation_set) {
                this.relation = relation
            }
            this.systemNotice = systemNotice ?: this.systemNotice
        }
    }

    override fun toJson(writer: JsonWriter, value: RoomDetail?) {
        // Null can only be written by wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomInfo")
        this.roomInfoAdapter.toJson(writer, value.roomInfo)
        writer.name("creator")
        this.profileAdapter.toJson(writer, value.creator)
        // All nine keys are written each time, including nullable properties holding null, which
        // the writer emits as JSON null only when serializeNulls is enabled.
        writer.name("adminList")
        this.nullableAdminAdapter.toJson(writer, value.adminList)
        writer.name("bizDynamic")
        this.nullablePartyRoomSyncAdapter.toJson(writer, value.bizDynamic)
        writer.name("dynamic")
        this.nullableRoomSyncAdapter.toJson(writer, value.dynamic)
        writer.name("languageMap")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.languageMap)
        writer.name("liveRoomNo")
        this.longAdapter.toJson(writer, value.liveRoomNo)
        writer.name("relation")
        this.nullableRoomRelationAdapter.toJson(writer, value.relation)
        writer.name("systemNotice")
        this.stringAdapter.toJson(writer, value.systemNotice)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact length: 21 prefix chars, 10 for RoomDetail and 1 closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("RoomDetail").append(')')
        }
    }
}
