/*
 * Reads and writes PartyRoomSync as a JSON object with seven keys, using one Moshi adapter per
 * value type. Reading collects each known key into a nullable local and skips unknown keys. It
 * then copies only the locals that were set onto a newly constructed PartyRoomSync, so absent keys
 * keep the class's initializer values. Writing always emits all seven keys, and the derived
 * bgCoverUrl is not among them.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for {@link PartyRoomSync}.
 */
class PartyRoomSyncJsonAdapter(moshi: Moshi) : JsonAdapter<PartyRoomSync>() {

	/**
	 * The order of these names fixes the indexes matched in fromJson, so reordering them without
	 * changing the branches assigns values to the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("circle", "firePowerValue",
			"gameLobby", "gamePK", "hatKingUserId", "roomBg", "topRankInfo")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "circle")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
			emptySet(), "firePowerValue")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
			emptySet(), "gameLobby")

	/**
	 * Also reused for roomBg.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hatKingUserId")

	private val listOfRankUserInfoAdapter: JsonAdapter<List<RankUserInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankUserInfo::class.java), emptySet(), "topRankInfo")

	override fun fromJson(reader: JsonReader): PartyRoomSync {
		// A null local means the key was absent. A key present with JSON null never leaves a local
		// null, because each branch throws instead.
		var circle: Int? = null
		var firePowerValue: Long? = null
		var gameLobby: Boolean? = null
		var gamePK: Boolean? = null
		var hatKingUserId: String? = null
		var roomBg: String? = null
		var topRankInfo: List<RankUserInfo>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> circle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("circle", "circle",
						reader)
				1 -> firePowerValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firePowerValue",
						"firePowerValue", reader)
				2 -> gameLobby = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameLobby",
						"gameLobby", reader)
				3 -> gamePK = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gamePK", "gamePK",
						reader)
				4 -> hatKingUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hatKingUserId",
						"hatKingUserId", reader)
				5 -> roomBg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomBg",
						"roomBg", reader)
				6 -> topRankInfo = listOfRankUserInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topRankInfo",
						"topRankInfo", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: input {"gamePK":true} yields circle 60, firePowerValue 0, gameLobby false,
		// gamePK true, empty strings and an empty list.
		return PartyRoomSync().apply {
			this.circle = circle ?: this.circle
			this.firePowerValue = firePowerValue ?: this.firePowerValue
			this.gameLobby = gameLobby ?: this.gameLobby
			this.gamePK = gamePK ?: this.gamePK
			this.hatKingUserId = hatKingUserId ?: this.hatKingUserId
			this.roomBg = roomBg ?: this.roomBg
			this.topRankInfo = topRankInfo ?: this.topRankInfo
		}
	}

	/**
	 * Throws for a null value instead of writing JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: PartyRoomSync?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("circle")
		intAdapter.toJson(writer, value.circle)

		writer.name("firePowerValue")
		longAdapter.toJson(writer, value.firePowerValue)

		writer.name("gameLobby")
		booleanAdapter.toJson(writer, value.gameLobby)

		writer.name("gamePK")
		booleanAdapter.toJson(writer, value.gamePK)

		writer.name("hatKingUserId")
		stringAdapter.toJson(writer, value.hatKingUserId)

		writer.name("roomBg")
		stringAdapter.toJson(writer, value.roomBg)

		writer.name("topRankInfo")
		listOfRankUserInfoAdapter.toJson(writer, value.topRankInfo)
		writer.endObject()
	}

	/**
	 * Capacity 35 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 13 for
	 * PartyRoomSync plus 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("PartyRoomSync").append(')')
	}
}
