/*
 * Mutable drawing state for one item: position, rotation, width, image URL, hit count and fade
 * state, with alpha starting fully opaque.
 */
package com.netease.bae.message.impl.meta

class BodyInfo {

    var x: Float = 0f
    var y: Float = 0f
    var rotate: Float = 0f
    var width: Float = 0f
    var hitCount: Int = 0
    var picUrl: String = ""
    var startAlphaTime: Long = 0
    var alpha: Float = 1F
    var mine: Boolean = false
    var countFlag: Int = -1
}
