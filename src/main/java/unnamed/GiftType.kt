/*
 * Marks a gift as special when its giftType matches either of two fixed codes.
 */
package unnamed

import com.netease.play.gift.meta.Gift

fun Gift.isSpecialGift() = 1 == giftType || 402 == giftType
