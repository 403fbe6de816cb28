/*
 * Plain result holder with a status code, a message, an optional Property and a balance that stays
 * -1 unless it is set.
 */
package com.netease.play.gift.send

import com.netease.cloudmusic.INoProguard
import com.netease.play.gift.meta.Property

open class GiftResult : INoProguard {

    var code: Int = 0

    var msg: String = ""

    var property: Property? = null

    var balance = -1
}
