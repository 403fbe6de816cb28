package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

/**
 * One entry of the gift panel's config list: the resource (a gift id) that the panel puts up
 * front.
 */
data class PanelInfo(val resourceId: Long = 0L) : INoProguard
