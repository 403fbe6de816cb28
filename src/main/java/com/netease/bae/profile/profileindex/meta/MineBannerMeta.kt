/*
 * Holds a view type and a nullable banner list, plus a banner type constant.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.INoProguard

data class MineBannerMeta(
    val viewType: MineProfileViewType,
    val item: List<BannerItem>?
) : INoProguard{
    companion object {
        const val TYPE_MINE = 1 //我的界面banner
    }
}
