/*
 * Loads everything the "mine" profile screen needs and merges it into one MineProfileUiMeta,
 * wrapped in a Resource LiveData. fetchDetail starts one deferred load for each of twelve sources
 * inside loadData, then awaits all of them. Only the user-profile call decides success or failure.
 * Every other source adds only its data field to the merged meta. The MineProfileService behind
 * these calls comes from a lazy holder and is built on its first use.
 */
package com.netease.bae.profile.profileindex.datasource

import androidx.lifecycle.LiveData
import com.netease.bae.profile.profileindex.meta.MineBannerMeta
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.MineProfileViewType
import com.netease.bae.profile.profileindex.vm.MineProfileService
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ServiceLocator

class MineDetailDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, MineProfileUiMeta>>(scope) {

    /**
     * ServiceHolder is a Function0, so it serves directly as the lazy initializer; it runs once,
     * on the first read of service.
     */
    private val serviceLazy = lazy(ServiceHolder)

    private val service: MineProfileService
        get() = serviceLazy.value

    /**
     * Each call hands a new request to switchRequest, which receives the whole simpleLiveData and
     * loadData pipeline as its argument.
     */
    fun fetchDetail(): LiveData<Resource<String, MineProfileUiMeta>> {
        return switchRequest {
            simpleLiveData("") {
                loadData("") {
                    // Every loadAsync is created before the first await below, so the requests can
                    // overlap instead of running one after another.
                    val userLoader =
                        loadAsync { ServiceLocator.instance.getService(ProfileRelationService::class.java).fetchUserSync(scope, Session.getUserId()) }
                    val signLoader = loadAsync { service.getSignRewards(mapOf("isClient" to true)) }
                    val queryCodeLoader = loadAsync { service.queryInviteCode() }
                    val bannerLoader =
                        loadAsync { service.getBanners(1) }
                    val dailyEarnLoader = loadAsync { service.dailyEarn() }
                    val vipCoinLoader = loadAsync { service.coinForVip() }
                    val vdrawLoader = loadAsync { service.getTaxDiscount("") }
                    val roomLoader = loadAsync { service.mineRoom(Session.getUserId()) }
                    val inviteLoader = loadAsync { service.getInvitePage(emptyMap()) }
                    val voiceBonusLoader = loadAsync { service.requestVoiceMatchBonus() }
                    val privilegeLoader =
                        loadAsync { service.levelGet(1, Session.getUserId()) }
                    val inviteSwitchLoader = loadAsync { service.inviteSwitch() }

                    // The order of the awaits does not affect the result, because every deferred
                    // load must finish before the result is built.
                    val user = userLoader.await()
                    val sign = signLoader.await()
                    val banner = bannerLoader.await()
                    val inviteCode = queryCodeLoader.await()
                    val dailyEarn = dailyEarnLoader.await()
                    val vipCoin = vipCoinLoader.await()
                    val vdraw = vdrawLoader.await()
                    val room = roomLoader.await()
                    val invite = inviteLoader.await()
                    val voiceBonus = voiceBonusLoader.await()
                    val inviteSwitch = inviteSwitchLoader.await()
                    val privilege = privilegeLoader.await()

                    // Only the user request is checked: the other results go in as their data,
                    // whatever their own success state.
                    if (user.isSuccess) {
                        user.data?.let {
                            // The session profile is replaced only when the response actually
                            // carries a user; a successful response with null data leaves it
                            // unchanged.
                            Session.setProfile(it)
                        }
                        ApiResult.success(
                            MineProfileUiMeta(
                                MineProfileViewType.ProfileInfo,
                                user.data,
                                sign.data,
                                inviteCodeShow = inviteCode.data,
                                mineBannerMeta = MineBannerMeta(
                                    MineProfileViewType.Banner,
                                    banner.data
                                ),
                                dailyEarn = dailyEarn.data,
                                // first room whose type is 20
                                roomInfo = room.data?.rooms?.find {
                                    // For rooms of types [10, 20, 20], the first type-20 room is
                                    // picked; with no type-20 room, or no room list at all,
                                    // roomInfo is null.
                                    it.roomType == 20
                                },
                                vipCoin = vipCoin.data,
                                vDrawInfo = vdraw.data,
                                voiceBonus = voiceBonus.data,
                                privilegeLevel = privilege.data,
                                inviteSwitch = inviteSwitch.data
                            ).apply {
                                // invite is assigned on the built object instead of being passed
                                // to the constructor.
                                this.invite = invite.data
                            }
                        )
                    } else {
                        // On failure, the result is copied from the user response, so everything
                        // the other eleven requests loaded is dropped.
                        ApiResult.copyOf(user)
                    }

                }
            }
        }
    }

}
