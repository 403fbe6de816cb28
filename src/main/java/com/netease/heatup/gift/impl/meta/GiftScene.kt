package com.netease.heatup.gift.impl.meta

/**
 * Where a gift panel was opened; value is what the panel and the gift pages are told.
 */
enum class GiftScene(val value: String) {
    Room("room"),
    FamilyChat("family"),
    P2P("p2p"),
    Video("video"),
    Voice("voice"),
    Other("other")
}
