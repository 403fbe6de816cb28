/*
 * Describes one random sticker kind: its id, how many outcomes it has, and a picture URL per
 * outcome. Equality and hashing cover all three fields, as a data class would.
 */
package com.netease.bae.message.impl.meta

class RandomSticker(
        val id: Long,
        val count: Int,
        val results: Map<Int, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RandomSticker) return false

        if (id != other.id) return false
        if (count != other.count) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Standard 31-multiplier fold, so equal stickers always hash equally.
        result = 31 * result + count
        result = 31 * result + results.hashCode()
        return result
    }

    override fun toString(): String {
        return "RandomSticker(id=$id, count=$count, results=$results)"
    }

    companion object {
        /**
         * These ids match the entries in RandomStickerConfig.
         */
        const val Id_Dice = 1L
        const val Id_Guess = 2L
    }
}
