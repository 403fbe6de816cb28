package com.netease.play.gift.meta

/**
 * Something the gift panel and the backpack hold by id: a gift, a turntable.
 */
interface Packable {
    val id: Long
}
