/*
 * Mutable red-dot state: a count and a show flag, defaulting to zero and hidden.
 */
package com.netease.bae.feed.meta

import com.netease.cloudmusic.INoProguard

data class FeedsRedDotMeta(var redDotCount:Int=0, var showDot:Boolean=false):INoProguard
