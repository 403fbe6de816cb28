/*
 * Loads a live room's chat history from its chat session and keeps only the messages the room may
 * show. getHistory runs inside the base class's loadData, looks up the session by roomId and loads
 * it with the anchor flag. A message is kept only when both isShowInRoom and the type filter
 * accept it. The kept list is returned as a state result.
 */
package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.datasource.AbsDataSourceV2
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import com.netease.cloudmusic.network.retrofit.ApiResult.Companion.asStateResult
import com.netease.live.im.manager.ISessionService
import unnamed.CoroutineContextHolder
import unnamed.ServiceLocator
import unnamed.getChatSession

/**
 * 直播间聊天消息
 */
class ChatHistoryDataSource constructor(scope: CoroutineContextHolder) :
    AbsDataSourceV2<ChatHistory.QueryHistoryParam, List<BaseChatMessage>>(scope) {

    // 只保留房间内可展示的消息类型，奖励消息按业务类型筛选
    private fun BaseChatMessage.shouldShowMessage() = when (this.type) {
        0,
        102,
        103,
        104,
        113000,
        114000,
        114001,
        116001 -> true
        // Type 30000 is kept only for reward messages whose businessType is 115007, 115008, 115012
        // or 115013; any other class casts to null and is dropped.
        30000 -> {
            val businessType = (this as? ChatGetRewardsMessage)?.businessType
            (businessType == 115012 || businessType == 115013)
                    || businessType == 115007
                    || businessType == 115008
        }
        else -> false
    }

    fun getHistory(param: ChatHistory.QueryHistoryParam) = loadData(param) {
        val roomId = param.roomId
        val anchor = param.anchor
        val chatSession = ServiceLocator.getService(ISessionService::class.java).getChatSession(roomId)
        // Both branches amount to load(anchor).
        val ret = if (anchor) chatSession.load(true) else chatSession.load(false)
        val list = mutableListOf<BaseChatMessage>()
        ret.data.forEach {
            // Because && short-circuits, the type filter runs only when isShowInRoom is true.
            val show = it.isShowInRoom() && it.shouldShowMessage()
            // The gift flag is set before the show check, so even filtered-out gift messages get
            // it.
            if (it is ChatGiftMessage) {
                // 历史礼物消息直接标记为可展示
                it.readyToShow = true
            }
            if (show) {
                list.add(it)
            }
        }
        list.asStateResult()
    }

}
