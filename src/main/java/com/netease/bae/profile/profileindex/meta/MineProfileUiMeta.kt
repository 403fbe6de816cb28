/*
 * Bundles everything a profile-page row may need under one required view type. Every other field
 * is optional and defaults to null, so a row can carry only the parts it uses.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.bae.profile.meta.DailyEarn
import com.netease.bae.profile.meta.InvitedShowMeta
import com.netease.bae.profile.meta.LanguageItem
import com.netease.bae.profile.meta.VoiceMatchBonus
import com.netease.bae.user.i.meta.AdditionInfo
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.RewardMeta
import com.netease.cloudmusic.common.framework.AbsModel

data class MineProfileUiMeta(
        val viewType: MineProfileViewType, //类型
        val profileInfo: Profile? = null, //个人信息
        val reward: RewardMeta? = null, //金币相关，金币充值和称号荣耀
        val item: MineProfileItem? = null, //每一行item的信息
        val inviteCodeShow: InvitedShowMeta? = null,
        val mineBannerMeta: MineBannerMeta? = null,
        val dailyEarn: DailyEarn? = null,
        var roomInfo: RoomInfo? = null, //直播间状态
        var vipCoin: VipCoin? = null, //vip金币余额
        var vDrawInfo: VDrawInfo? = null, //vip月结信息
        var voiceBonus: VoiceMatchBonus? = null, //语音招募奖励
        var privilegeLevel: UserPrivilegeLevel? = null, //权益等级
        var inviteSwitch: InviteSwitchMeta? = null
): AbsModel() {
    /**
     * Declared in the body, so invite and language stay out of the generated equals, hashCode,
     * copy and toString.
     */
    var invite: AdditionInfo? = null
    var language: LanguageItem? = null

}
