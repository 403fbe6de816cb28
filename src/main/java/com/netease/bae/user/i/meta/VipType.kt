package com.netease.bae.user.i.meta

/**
 * The user's VIP state; [tag] is VipInfo.vipTag.
 */
enum class VipType(val tag: String) {
    Normal("normal"),
    Vip("vip")
}
