package unnamed

import com.netease.heatup.gift.impl.meta.BoxGiftConfig

/**
 * Hands out the gift-box configuration last loaded from the server, or null before it arrives.
 */
interface GiftConfigProvider {
    fun getConfig(): BoxGiftConfig?
}
