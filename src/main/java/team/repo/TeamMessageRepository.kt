/*
 * Pages team chat messages for one scene. createMeta builds a limit/offset listing whose loadData
 * fetches local and remote history from the team session named by the param's accId. It then drops
 * messages that are not shown in details, have no uuid, or are not on the scene's type whitelist
 * from the companion's isAllowed. Finally it calls setNeedShowTime on each kept message with its
 * following neighbour. The last item already loaded is linked to the first message of the new
 * page, so the neighbour chain runs across page boundaries.
 */
package team.repo

import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage
import com.netease.bae.message.impl.attachment.FamilyMysteryBoxMessage
import com.netease.bae.message.impl.attachment.FamilyStickerMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.bae.message.impl.attachment.GroupBroadCastMessage
import com.netease.bae.message.impl.attachment.TeamCommonTipMessage
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.team.TeamSession
import team.message.TeamAudioMessage
import team.message.TeamImageMessage
import team.message.TeamSysImageMessage
import team.message.TeamSysTipMessage
import team.message.TeamTextMessage
import team.message.TeamTipMessage
import team.meta.TeamMessage
import team.meta.TeamMessageParam
import kotlinx.coroutines.withContext
import unnamed.CoroutineContextHolder
import unnamed.IoDispatcher
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagingUtils
import unnamed.ServiceLocator

/**
 * scene is read on every page load to pick the type whitelist, so it must be one of the two
 * strings isAllowed knows.
 */
class TeamMessageRepository(scope: CoroutineContextHolder, val scene: String) :
    ListingRepository<TeamMessageParam, TeamMessage>(scope) {

    companion object {

        /**
         * Whitelist for "scene_ggg"; any message whose type is not listed here is removed from the
         * page.
         */
        private fun isAllowedInGroup(msg: TeamMessage): Boolean {
            return msg is TeamTextMessage
                    || msg is TeamImageMessage
                    || msg is TeamAudioMessage
                    || msg is TeamTipMessage
                    || msg is TeamSysTipMessage
                    || msg is TeamSysImageMessage
                    || msg is GroupBroadCastMessage
                    || msg is TeamCommonTipMessage
        }

        /**
         * Whitelist for "scene_family"; TeamTextMessage is the only type it shares with the group
         * whitelist.
         */
        private fun isAllowedInFamily(msg: TeamMessage): Boolean {
            return msg is TeamTextMessage
                    || msg is FamilyStickerMessage
                    || msg is FamilyTeamBigRocketLaunchMessage
                    || msg is FamilyTeamBigRocketComingMessage
                    || msg is FamilyGiftMessage
                    || msg is FamilyMysteryBoxMessage
                    || msg is CommonStyleTeamMessage
        }

        /**
         * Any scene other than the two literal strings gives false, so with an unknown scene every
         * message is removed and each page comes back empty.
         */
        fun isAllowed(msg: TeamMessage, scene: String): Boolean {
            return when (scene) {
                "scene_ggg" -> {
                    isAllowedInGroup(msg)
                }
                "scene_family" -> {
                    isAllowedInFamily(msg)
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun createMeta(param: TeamMessageParam?): ListingMeta<TeamMessage> {
        return PagingUtils.createListing(
            object : LimitOffsetFactory<TeamMessageParam?, TeamMessage>(param, scope = scope) {
                override suspend fun loadData(
                    param: TeamMessageParam?,
                    pageData: PageData
                ): PagedResponse<TeamMessage> {
                    // Taken before this page is appended: the last item from earlier pages, later
                    // linked to this page's first message.
                    val lastMessage = getLoadedItems().lastOrNull()
                    // A null param or accId falls back to an empty id; the cast to
                    // TeamSession<TeamMessage> is unchecked.
                    val session = ServiceLocator.instance
                        .getService(ISessionService::class.java)
                        .getTeam(param?.accId ?: "") as TeamSession<TeamMessage>
                    // Passes true only when loading the first page (offset 0). The load waits for the
                    // remote history, which is delivered on the main thread, so it runs off that thread.
                    val result = withContext(IoDispatcher.io()) { session.loadLocalAndRemote(pageData.from == 0) }
                    // Filtering runs before neighbour linking, so a removed message is never
                    // handed to another message as its neighbour.
                    result.data?.apply {
                        removeAll {
                            !it.showInDetails()
                                    || it.uuid.isNullOrEmpty()
                                    || !isAllowed(it, scene)
                        }
                    }
                    // size is taken after filtering. Example: three kept messages A, B, C give
                    // A→B, B→C, and C (index 2, not below size - 1 = 2) gets null.
                    val size = result.data?.size ?: 0
                    result.data?.apply {
                        forEachIndexed { index, message ->
                            message.setNeedShowTime(if (index < size - 1) {
                                get(index + 1)
                            } else {
                                null
                            })
                        }
                    }
                    // If this page is empty, the previous last item gets null, as if it still
                    // ended the list; otherwise it gets this page's first message.
                    if (result.data.isNullOrEmpty()) {
                        lastMessage?.setNeedShowTime(null)
                    } else {
                        lastMessage?.setNeedShowTime(result.data?.first())
                    }
                    return result
                }
            })
    }
}
