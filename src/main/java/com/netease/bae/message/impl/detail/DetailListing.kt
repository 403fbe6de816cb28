/*
 * Pages the history of a one-to-one chat into a listing. createMeta wraps a MessageDataSource in
 * PagingUtils.createListing, and the source loads each page from the P2P session of the account in
 * the parameter. Each page is then shaped in a fixed order: one first-credit-income system image
 * is flagged, undisplayable messages are removed, and time-display links are set between
 * neighbours and across the page boundary. After that, the shared cardAdapter field is enabled or
 * disabled for the account depending on whether more pages remain.
 */
package com.netease.bae.message.impl.detail

import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.msgcard.CardDataSource
import unnamed.AccountMatchInfo
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.MessageCardLogger
import unnamed.isDisplayableMessage
import unnamed.MsgCardRequest
import unnamed.PagedResponse
import unnamed.PagingUtils
import unnamed.ServiceLocator
import unnamed.getP2pSession

class DetailListing constructor(scope: CoroutineContextHolder) :
    ListingRepository<AccountMatchInfo, SingleMessage>(scope) {

    /**
     * Set from outside; it stays null until assigned, and while null the enable step at the end of
     * each load is skipped.
     */
    var cardAdapter: CardDataSource<MsgCardRequest, UserCardWithQA>? = null

    override fun createMeta(param: AccountMatchInfo?): ListingMeta<SingleMessage> {
        return PagingUtils.createListing(
            MessageDataSource(
                param,
                this,
                scope
            )
        )
    }

    class MessageDataSource(
        param: AccountMatchInfo?,
        private val detailListing: DetailListing,
        scope: CoroutineContextHolder
    ) :
        LimitOffsetFactory<AccountMatchInfo?, SingleMessage>(param, scope) {
        override suspend fun loadData(
            param: AccountMatchInfo?,
            pageData: PageData
        ): PagedResponse<SingleMessage> {
            // 创建会话
            val firstMessage = if (getLoadedItems().isNotEmpty()) {
                // The last item already loaded; it is linked below to the first message of the new
                // page so that time display also works across the page boundary.
                getLoadedItems()[getLoadedItems().size - 1]
            } else {
                null
            }
            val im = ServiceLocator.getService(ISessionService::class.java)
            // A null parameter or account id falls back to an empty id.
            val session = im.getP2pSession(param?.accId ?: "")
            // Only the first page (from == 0) calls load(true); every later page calls
            // load(false).
            val response = if (pageData.from == 0) {
                session.load(true)
            } else {
                session.load(false)
            }

            if (!response.data.isNullOrEmpty()) {
                // 筛选首次入账消息
                val firstCreditIncomeMessages = response.data
                    .filterIsInstance<SysImageMessage>()
                    .filter {
                        it.attachment?.ext?.type == "first_credit_income"
                    }

                if (firstCreditIncomeMessages.isNotEmpty()) {
                    // Only the first match is flagged here, and this happens before the
                    // displayability filter below, which may still remove it.
                    firstCreditIncomeMessages.first().isHistory = true
                }

                // 按照屏蔽拦截规则对消息进行筛选
                response.data.removeAll {
                    // A null parameter or isMatch counts as not matched.
                    !it.isDisplayableMessage(param?.isMatch ?: false)
                }
            }
            // Counted after filtering, so it is the number of messages that will actually be
            // shown.
            val dataSize = response.data?.size ?: 0

            // 计算历史消息时间显示
            if (!response.data.isNullOrEmpty()) {
                response.data.forEachIndexed { index, message ->
                    message.setNeedShowTime(if (index < dataSize - 1) response.data[index + 1] else null)
                    message.isHistory = true
                }
            }

            if (response.data.isNullOrEmpty()) {
                firstMessage?.setNeedShowTime(null)
            } else {
                // An empty page resets the boundary item with null; otherwise the boundary item is
                // compared with the new page's first message.
                firstMessage?.setNeedShowTime(response.data[0])
            }

            // The list ends when the server reports no more pages, or when nothing is left after
            // filtering.
            val isEnd = !response.hasMore() || response.data.isEmpty()
            MessageCardLogger.log(
                "repo loaded " +
                        " acc ${param?.accId}" +
                        " hasMore ${response.hasMore()}" +
                        " empty ${response.data.isNotEmpty()}"
            )
            // Cards for this account are enabled only while more history can still be loaded.
            detailListing.cardAdapter?.setEnabled(param?.accId ?: "", !isEnd)
            return response
        }

        override fun advancePage(pageData: PageData, mx: PagedResponse<SingleMessage>?) {
            super.advancePage(pageData, mx)
        }
    }
}
