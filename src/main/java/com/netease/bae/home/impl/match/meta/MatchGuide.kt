/*
 * Guide model whose matchId is read through the attached, mutable matchInfo, yielding 0 while none
 * is set.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.AbsModel

class MatchGuide(
    val type: Int,
    val title: String = "",
    val content: String = "",
    val visible: Boolean = false,
    val waiting: Int = 0,
    val avatars: List<String>?
) : AbsModel() {

    var matchInfo: MatchInfo? = null

    val matchId: Long
        get() {
            return matchInfo?.matchId ?: 0L
        }

    /**
     * True for either of two type codes.
     */
    fun isVideo(): Boolean {
        return type == 2001 || type == 200
    }
}
