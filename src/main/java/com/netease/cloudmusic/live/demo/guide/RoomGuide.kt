package com.netease.cloudmusic.live.demo.guide

/**
 * One entry of the room guide queue: a single step ([Guide]) or a sequence of steps
 * ([MutableGuide]).
 */
sealed interface RoomGuide
