/*
 * Sticker model that Moshi can read and write, with a transient isEject flag kept only in memory.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class EmoticonItem(var id: Long = 0, var desc: String = "", val type: Int,
                        var staticUrl: String = "", var dynamicUrl: String = "", var cost: Int = 0,
                        @Transient var isEject: Boolean = false) : KAbsModel() {

    /**
     * isEject overrides the serialized type, so an item with type Random and isEject true reports
     * Eject (3).
     */
    fun localType() = if (isEject) Eject else type

    /**
     * A roll is made only for Random items, keyed by id; Normal and Eject items give null.
     */
    fun randomResult(): RandomStickResult? = when (type) {
        Random -> RandomStickerConfig.rollResult(id)
        else -> null
    }

    /**
     * Builds the same six fields as the Moshi adapter; isEject is left out.
     */
    fun toJsonObject(): JSONObject = JSONObject().also {
        it.put("id", id)
        it.put("desc", desc)
        it.put("type", type)
        it.put("staticUrl", staticUrl)
        it.put("dynamicUrl", dynamicUrl)
        it.put("cost", cost)
    }

    companion object {

        const val Random = 1
        const val Normal = 2
        const val Eject = 3
    }
}
