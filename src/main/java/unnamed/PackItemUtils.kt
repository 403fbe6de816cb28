/*
 * Classifies a PackItem as regular unless its realType is 3 or 4.
 */
package unnamed

import com.netease.play.gift.meta.PackItem

/**
 * 是不是常规礼物添加到礼物包的礼物
 */
fun PackItem.isRegularPack(): Boolean {
    val type = realType
    return type != 3 && type != 4
}
