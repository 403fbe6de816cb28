package com.netease.bae.message.impl.detail.mask.meta

/**
 * One side of a mask match: whether the user has uncovered, and whether the chat has gone far
 * enough for the user to uncover.
 */
class UncoverStatus(
    val userId: String?,
    uncovered: Boolean,
    private val uncoverAllowed: Boolean
) {
    private var uncovered = uncovered

    val isUncovered: Boolean get() = uncovered

    /**
     * Set when an uncover message names this user.
     */
    var isRevealed = false

    fun setUncovered(value: Boolean) {
        uncovered = value
    }

    fun canUncover(): Boolean = uncoverAllowed
}
