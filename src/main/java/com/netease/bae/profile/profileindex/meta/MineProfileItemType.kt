package com.netease.bae.profile.profileindex.meta

/**
 * What an entry row of the mine page opens when tapped.
 */
enum class MineProfileItemType {
    Invite_Friends_And_Earn,
    VoiceBonus,
    Old_Invite,
    UnionPresentFlag,
    Earn_Coins,
    PointsExchange,
    Income,
    Top_up,
    VIP,
    Family,
    Noble,
    RANK,
    Outfit,
    Setting,
    FeedBack,
    Invitation_Code
}
