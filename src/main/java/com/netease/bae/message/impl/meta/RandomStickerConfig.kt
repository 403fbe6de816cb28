/*
 * Keeps a fixed list of sticker kinds and rolls a random outcome for one of them by id.
 */
package com.netease.bae.message.impl.meta

object RandomStickerConfig {

    /**
     * Each count equals its map size with keys 1..count, so every roll finds a URL.
     */
    private val configs = listOf<RandomSticker>(
            RandomSticker(1L, 6, mapOf<Int, String>(
                    1 to "https://cdn.example/sticker/dice/1.png",
                    2 to "https://cdn.example/sticker/dice/2.png",
                    3 to "https://cdn.example/sticker/dice/3.png",
                    4 to "https://cdn.example/sticker/dice/4.png",
                    5 to "https://cdn.example/sticker/dice/5.png",
                    6 to "https://cdn.example/sticker/dice/6.png"
            )),
            RandomSticker(2L, 3, mapOf<Int, String>(
                    1 to "https://cdn.example/sticker/guess/1.png",
                    2 to "https://cdn.example/sticker/guess/2.png",
                    3 to "https://cdn.example/sticker/guess/3.png"
            ))
    )

    fun rollResult(id: Long): RandomStickResult? {
        // An unknown id returns null without rolling.
        val sticker = configs.find { it.id == id } ?: return null
        // Inclusive range, e.g. the dice rolls 1 to 6.
        val result = (1..sticker.count).random()
        // A rolled key absent from the map would give null rather than a result.
        return sticker.results[result]?.let { RandomStickResult(result, it) }
    }
}
