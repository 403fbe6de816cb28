package com.netease.bae.profile.profileindex.meta

/**
 * The kinds of rows on the mine page, each with its own view holder.
 */
enum class MineProfileViewType {
    ProfileInfo,
    VipInfo,
    Rewards,
    Banner,
    Item
}
