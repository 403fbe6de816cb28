/*
 * Builds the "mine" profile list from the local session, without a network call. The page starts
 * with the profile info and, only for non-VIP users, a VIP info item. Then comes a rewards item
 * and whatever sections MineProfileUiBuilder builds from the profile.
 */
package com.netease.bae.profile.profileindex.vm

import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.MineProfileViewType
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.RewardMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.MineProfileUiBuilder
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class MineProfileSource(scope: CoroutineContextHolder) :
    ListingRepository<String, MineProfileUiMeta>(scope) {

    /**
     * Created on first use and reused for each later build.
     */
    private val builder by lazy { MineProfileUiBuilder() }

    fun buildSections(profile: Profile, data: MineProfileUiMeta?): List<MineProfileUiMeta> {
        return builder.buildItems(profile, data)
    }

    override fun createMeta(param: String): ListingMeta<MineProfileUiMeta> {
        return PagingUtils.createListing(object :
            LimitOffsetFactory<String, MineProfileUiMeta>("", scope) {
            override suspend fun loadData(
                param: String,
                pageData: PageData
            ): PagedResponse<MineProfileUiMeta> {
                val session = Session.instance
                // Without a cached profile, one is built from the user id alone, so later items
                // still get a profile.
                val profile = session.profile ?: Profile.ofUid(session.userId)
                val title = MineProfileUiMeta(MineProfileViewType.ProfileInfo, profile)
                // The rewards item starts from fixed placeholder values rather than fetched
                // rewards.
                val rewards = MineProfileUiMeta(MineProfileViewType.Rewards, null, RewardMeta(0, false, null))

                val result = mutableListOf<MineProfileUiMeta>()
                result.add(title)
                // A VIP user gets title, rewards, then the sections; a non-VIP user gets title,
                // VIP info, rewards, then the sections.
                if (!session.getIdentity().isVip()) {
                    val vipInfo = MineProfileUiMeta(MineProfileViewType.VipInfo, profile)
                    result.add(vipInfo)
                }
                result.add(rewards)
                // No existing item is passed, so the builder works from the profile alone.
                result.addAll(buildSections(profile, null))
                // pageData is ignored, so every page request returns this same list as a success.
                return PagedResult(ApiResult.success(result))
            }
        })
    }
}
