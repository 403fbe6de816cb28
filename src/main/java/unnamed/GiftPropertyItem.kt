/*
 * Pairs a gift id with a Property; only giftId is readable from outside.
 */
package unnamed

import com.netease.play.gift.meta.Property

class GiftPropertyItem(val giftId: Long, private val property: Property)
