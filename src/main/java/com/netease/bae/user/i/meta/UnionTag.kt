package com.netease.bae.user.i.meta

/**
 * The user's union (guild) role; [value] is Identity.unionTag.
 */
enum class UnionTag(val value: String) {
    Normal("normal"),
    Anchor("anchor")
}
