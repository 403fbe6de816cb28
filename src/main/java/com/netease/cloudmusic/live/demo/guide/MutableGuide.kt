/*
 * Groups several Guide steps into one RoomGuide as a replaceable list.
 */
package com.netease.cloudmusic.live.demo.guide

data class MutableGuide(var list: List<Guide> = emptyList()) : RoomGuide
