/*
 * Converts CpInfo to and from JSON objects with the keys cp and gift, handing each value to an
 * adapter obtained from the Moshi instance. Reading fills locals key by key and rejects a missing
 * or null cp. It also records in a bitmask whether gift appeared, and that mask decides whether
 * the plain constructor or a reflective, default-filling constructor builds the object. The
 * reflective constructor is looked up on first need and cached in a volatile field that later
 * calls reuse.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.play.gift.meta.Gift
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for {@link CpInfo}.
 */
class CpInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CpInfo>() {

	/**
	 * The position of each name here is the index selectName returns and the when branches in
	 * fromJson match on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("cp", "gift")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
			emptySet(), "cp")

	private val nullableGiftAdapter: JsonAdapter<Gift?> = moshi.adapter(Gift::class.java, emptySet()
			, "gift")

	@Volatile
	private var constructorRef: Constructor<CpInfo>? = null

	override fun fromJson(reader: JsonReader): CpInfo {
		var cp: Boolean? = null
		var gift: Gift? = null
		// A set bit marks a property that keeps its default value.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> cp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cp", "cp",
						reader)
				1 -> {
					gift = nullableGiftAdapter.fromJson(reader)
					// Clears bit 1, the bit for gift, even when the JSON value is null, so an
					// explicit null counts as given and is not replaced by the default.
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only gift has a default, so the mask equals this value exactly when gift was read. In
		// that case the ordinary constructor is enough.
		if (mask0 == 0xfffffffd.toInt()) {
			return CpInfo(
					cp = cp ?: throw Util.missingProperty("cp", "cp", reader),
					gift = gift
			)
		}
		// Reached only when gift was absent. The synthetic constructor takes the mask plus a
		// marker argument and fills gift from its declared default.
		val localConstructor: Constructor<CpInfo> = this.constructorRef
				?: CpInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
						Gift::class.java, Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		return localConstructor.newInstance(
				cp ?: throw Util.missingProperty("cp", "cp", reader),
				gift,
				mask0,
				null
		)
	}

	/**
	 * Always writes both keys. A null gift is passed to the gift adapter rather than being
	 * omitted.
	 */
	override fun toJson(writer: JsonWriter, value: CpInfo?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("cp")
		booleanAdapter.toJson(writer, value.cp)

		writer.name("gift")
		nullableGiftAdapter.toJson(writer, value.gift)
		writer.endObject()
	}

	/**
	 * Capacity 28 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 6 for
	 * CpInfo plus 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(28) {
		append("GeneratedJsonAdapter(").append("CpInfo").append(')')
	}
}
