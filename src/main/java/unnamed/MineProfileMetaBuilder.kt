/*
 * Assembles the ordered rows of the user's own profile page. It draws on the profile argument, the
 * optional page data, the current session profile, a remote config value and the PeriodManager and
 * HeatUpVariant flags. Rows are appended block by block, so a row's position in the list is set by
 * the order of the blocks below. Most blocks are skipped by some condition, but top up, level,
 * outfit and setting are added on every call. Rows that need extra payload get it through apply on
 * the MineProfileUiMeta, as with invite and roomInfo. A null data skips every block that reads it
 * but still yields the unconditional rows.
 */
package unnamed

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.period.PeriodManager
import com.netease.bae.profile.profileindex.meta.MineProfileItem
import com.netease.bae.profile.profileindex.meta.MineProfileItemType
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.MineProfileViewType
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile

class MineProfileMetaBuilder : MineProfileCallback {

    fun buildMineProfileItems(profile: Profile, data: MineProfileUiMeta?): List<MineProfileUiMeta> {
        val items = mutableListOf<MineProfileUiMeta>()
        // The earning invite row needs pullNewOnline to be exactly true, and neither
        // PeriodManager.isOpened nor isTiktok().
        if (!isInviteClosedByVersion()) {
            // invite friends
            if (data?.inviteSwitch?.pullNewOnline == true && !PeriodManager.isOpened && !PeriodManager.isTiktok) {
                // data cannot be null here, because the safe-call chain only equals true when data
                // exists, so data.invite is read directly.
                items.add(
                    MineProfileUiMeta(
                        viewType = MineProfileViewType.Item,
                        item = MineProfileItem(
                            type = MineProfileItemType.Invite_Friends_And_Earn,
                            title = getString(R.string.mineProfile_inviteFriends),
                            icon = R.drawable.profile_invite_friend,
                            startColor = R.color.k2_begin,
                            endColor = R.color.k2_end
                        )
                    ).apply {
                        invite = data.invite
                    },
                )
            }
        }
        // voice bonus
        data?.let {
            // The voice bonus row needs all of these: a voiceBonus with enable set, the config key
            // below (read with a default of true), and a session profile whose userInfo has
            // middleEastCountry. It checks the session profile, not the profile parameter.
            it.voiceBonus?.let { info ->
                if (info.enable) {
                    val showTaskEntry = SimilarConfigs.instance.getConfig("global#showVoiceTaskAlertAndEntrance", true)
                    if (showTaskEntry) {
                        Session.instance.getProfile()?.userInfo?.let { userInfo ->
                            if (userInfo.middleEastCountry) {
                                items.add(
                                    MineProfileUiMeta(
                                        viewType = MineProfileViewType.Item,
                                        item = MineProfileItem(
                                            type = MineProfileItemType.VoiceBonus,
                                            title = getString(R.string.mineProfile_voiceBonus),
                                            icon = R.drawable.profile_invite_friend,
                                            startColor = R.color.k2_begin,
                                            endColor = R.color.k2_end
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // VIP users get these entries before the invite entries
        Session.instance.getProfile()?.let {
            // addVipCoinItem runs at most once: here for VIP users, after top up for others. If
            // there is no session profile, it never runs.
            if (it.isVip) {
                addVipCoinItem(items)
            }
        }
        // old invite property
        if (!isInviteClosedByVersion() && data != null) {
            // The branches are checked in order and the first match wins, so any earlier veto
            // hides the row. inviteOffline must be exactly false, so null or true hides it. After
            // that, an open period, the union flag, tiktok or a false showInvite each hide it too.
            val displayInvite = when {
                data.inviteSwitch?.inviteOffline != false -> false
                PeriodManager.isOpened -> false
                profile.unionPresentFlag -> false
                PeriodManager.isTiktok -> false
                !profile.showInvite -> false
                // For the VEST variant the row shows only when the session profile's userRcmdType
                // equals "PROFIT_FEMALE". For example, inviteOffline false with every veto clear,
                // VEST and a null userRcmdType gives false.
                HeatUpVariant.variant == RoomType.VEST -> Session.instance.getProfile()?.userRcmdType == "PROFIT_FEMALE"
                else -> true
            }
            if (displayInvite) {
                // Both branches add an Old_Invite row carrying data.invite. When pullNewOnline is
                // true, the row uses the old-invite title and icon, and the
                // Invite_Friends_And_Earn row from above can appear in the same list. Any other
                // value reuses the invite-friends title, icon and gradient colors.
                if (data?.inviteSwitch?.pullNewOnline == true) {
                    items.add(
                        MineProfileUiMeta(
                            viewType = MineProfileViewType.Item,
                            item = MineProfileItem(
                                type = MineProfileItemType.Old_Invite,
                                title = getString(R.string.mineProfile_oldInviteEntryTitle),
                                icon = R.drawable.profile_invite_friends
                            )
                        ).apply {
                            invite = data.invite
                        },
                    )
                } else {
                    items.add(
                        MineProfileUiMeta(
                            viewType = MineProfileViewType.Item,
                            item = MineProfileItem(
                                type = MineProfileItemType.Old_Invite,
                                title = getString(R.string.mineProfile_inviteFriends),
                                icon = R.drawable.profile_invite_friend,
                                startColor = R.color.k2_begin,
                                endColor = R.color.k2_end
                            )
                        ).apply {
                            invite = data.invite
                        },
                    )
                }
            }
        }
        // union manager
        if (profile.unionPresentFlag) {
            // The same unionPresentFlag that adds this manager row also vetoes the old invite row
            // above.
            items.add(
                MineProfileUiMeta(
                    viewType = MineProfileViewType.Item,
                    item = MineProfileItem(
                        type = MineProfileItemType.UnionPresentFlag,
                        title = getString(R.string.mineProfile_unionManager),
                        icon = R.drawable.profile_union_present
                    )
                )
            )
        }
        // earn coins
        if (!PeriodManager.isOpened) {
            // The earn coins row is hidden whenever PeriodManager.isOpened is true.
            items.add(
                MineProfileUiMeta(
                    viewType = MineProfileViewType.Item,
                    item = MineProfileItem(
                        type = MineProfileItemType.Earn_Coins,
                        title = getString(R.string.mineProfile_earnPoints),
                        icon = R.drawable.profile_coin
                    )
                )
            )
        }
        // income
        when {
            // The branches are checked in order. Tiktok or an open period adds no income row at
            // all. Otherwise the VEST variant gets PointsExchange in place of Income, so at most
            // one of the two rows is added.
            PeriodManager.isTiktok -> {
                // no operation
            }
            PeriodManager.isOpened -> {
                // no operation
            }
            HeatUpVariant.variant == RoomType.VEST -> {
                items.add(
                    MineProfileUiMeta(
                        viewType = MineProfileViewType.Item,
                        item = MineProfileItem(
                            type = MineProfileItemType.PointsExchange,
                            title = getString(R.string.income_pointExchange),
                            icon = R.drawable.profile_income
                        )
                    )
                )
            }
            else -> {
                items.add(
                    MineProfileUiMeta(
                        viewType = MineProfileViewType.Item,
                        item = MineProfileItem(
                            type = MineProfileItemType.Income,
                            title = getString(R.string.common_income),
                            icon = R.drawable.profile_income
                        )
                    )
                )
            }
        }
        // top up
        items.add(
            MineProfileUiMeta(
                viewType = MineProfileViewType.Item,
                item = MineProfileItem(
                    type = MineProfileItemType.Top_up,
                    title = getString(R.string.common_topUp),
                    icon = R.drawable.profile_topup
                )
            )
        )
        // non-VIP users get these entries after top up
        Session.instance.getProfile()?.let {
            if (!it.isVip) {
                addVipCoinItem(items)
            }
        }
        // family
        data?.roomInfo?.let {
            // The roomInfo object both decides whether the family row appears and is attached to
            // that row.
            items.add(MineProfileUiMeta(
                viewType = MineProfileViewType.Item,
                item = MineProfileItem(
                    MineProfileItemType.Family,
                    getString(R.string.chatRoom_myFamily),
                    R.drawable.icon_my_family
                )
            ).apply {
                roomInfo = it
            })
        }
        // noble
        data?.privilegeLevel?.let {
            // A non-null privilegeLevel is not enough; loginUserAccess must also be true for the
            // noble row.
            if (it.loginUserAccess) {
                items.add(
                    MineProfileUiMeta(
                        viewType = MineProfileViewType.Item,
                        item = MineProfileItem(
                            MineProfileItemType.Noble,
                            getString(R.string.common_noble),
                            R.drawable.icon_entry_noble
                        )
                    )
                )
            }
        }
        // level/outfit/setting
        items.addAll(listOf(
            MineProfileUiMeta(
                viewType = MineProfileViewType.Item,
                item = MineProfileItem(
                    MineProfileItemType.RANK,
                    getString(R.string.mineProfile_level),
                    R.drawable.profile_my_level
                )
            ),
            MineProfileUiMeta(
                viewType = MineProfileViewType.Item,
                item = MineProfileItem(
                    MineProfileItemType.Outfit,
                    getString(R.string.mineProfile_myOutfit),
                    R.drawable.profile_my_outfit
                )
            ),
            MineProfileUiMeta(
                viewType = MineProfileViewType.Item,
                item = MineProfileItem(
                    MineProfileItemType.Setting,
                    getString(R.string.common_setting),
                    R.drawable.profile_setting
                )
            ),
        ))
        // feedback
        WebUrlResolver.instance.resolveMappedUrl("rn_feedback").let {
            // The feedback row appears only when the URL resolved for "rn_feedback" is non-empty,
            // and when present it is always the last row.
            if (it.isNotEmpty()) {
                items.add(
                    MineProfileUiMeta(
                        viewType = MineProfileViewType.Item,
                        item = MineProfileItem(
                            MineProfileItemType.FeedBack,
                            getString(R.string.common_feedback),
                            R.drawable.icon_feedback
                        )
                    )
                )
            }
        }
        // A new list is built on every call, so changes a caller makes to it do not carry over to
        // later calls.
        return items
    }

}
