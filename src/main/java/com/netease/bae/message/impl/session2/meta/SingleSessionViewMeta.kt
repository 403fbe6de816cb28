/*
 * Builds the list-row model for a one-to-one chat session and compares two such rows. The
 * secondary constructor copies unread count, pin state and time from a SingleChatSession. It
 * builds the preview text with buildShowContent, which first writes formatted reminder messages
 * into the session's contents, and it copies the contact info. areItemsTheSame matches rows by
 * sessionId, while areContentsTheSame checks every shown field. checkNeedShowRcmdMatchIcon tests
 * the contact's recommendation fields against the current clock.
 */
package com.netease.bae.message.impl.session2.meta

import androidx.databinding.ObservableBoolean
import com.netease.bae.message.impl.createExternalMessage
import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.external.malefree.MaleFreeMeta
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.user.i.meta.ContactInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ChatResult
import unnamed.MessageFormatterRegistry
import unnamed.ReminderType
import unnamed.StringResources

class SingleSessionViewMeta(
    sessionId: String,
    type: SessionTypeEnum,
    unreadCount: Int,
    top: Boolean,
    topTime: Long,
    time: Long, showContent: CharSequence,
    val maleMsg: ExternalMessage? = null,
    val extend: ContactInfo? = null,
    var isRecall: Boolean = false,
    var neeTopFunction: Boolean = true,
    var isAi: Boolean = false
): SessionViewMeta(
    sessionId, type,unreadCount, top, topTime, time, showContent
), ChatResult {
    companion object {

        const val Party_Room = "Party_Room"

        fun buildShowContent(session: SingleChatSession, isLoadAllContents: Boolean): CharSequence {

            // The free-video reminder is added only for a positive freeVideoTime; a missing extend
            // or bizExtInfo counts as 0. For example, 30 is formatted as the text "30" into the
            // resource string.
            if ((session.extend?.bizExtInfo?.freeVideoTime ?: 0) > 0) {
                // Writes into slot 4 of the session's contents, so the session passed in is
                // changed. If createExternalMessage returns null, null is stored.
                session.contents.put(
                    4,
                    createExternalMessage(
                        session.sessionId,
                        MaleFreeMeta(session.sessionId, String.format(getResString(StringResources.message_maleFreeTimeInSession),
                            (session.extend?.bizExtInfo?.freeVideoTime ?: 0L).toString()
                        )
                        ),
                        ReminderType.MaleFreeVChat
                    )?.let { MessageFormatterRegistry.format(it) }
                )
            }
            // The recall reminder goes into slot 3 only when the caller asks to load all contents,
            // which the secondary constructor does not do by default.
            if (session.bizInfo.isRecall && isLoadAllContents) {
                session.contents.put(
                    3,
                    createExternalMessage(
                        session.sessionId,
                        null,
                        ReminderType.Recall
                    )?.let { MessageFormatterRegistry.format(it) }
                )
            }
            return session.content
        }
    }
    var intimacy: Long = 0
    val showRcmdMatchIcon = ObservableBoolean(false)
    constructor(session: SingleChatSession, isLoadAllContents: Boolean = false): this(
        sessionId = session.sessionId,
        type = session.type,
        unreadCount = session.basic.unreadCount,
        top = session.basic.top,
        topTime = session.basic.topTime,
        time = session.displayTime,
        showContent = buildShowContent(session, isLoadAllContents),
        maleMsg = null,
        extend = session.extend?.let {
            // userInfo is copied, but bizExtInfo is passed on as the same object.
            ContactInfo(
                it.userInfo.copy(),
                it.bizExtInfo
            )
        },
        isRecall = session.bizInfo.isRecall,
        isAi = session.isAi
    ) {
        // Taken from the session itself, while getKey reads intimacy from extend instead.
        intimacy = session.intimacy
    }

    override fun getKey(): String {
        // Two different sessions with equal intimacy get the same key, and a missing extend gives
        // "0".
        return (extend?.bizExtInfo?.intimacy ?: 0).toString()
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo !is SingleSessionViewMeta) {
            return false
        }
        val meta = compareTo as SingleSessionViewMeta
        // The class check means two previews with equal text but different CharSequence types
        // count as changed.
        return meta.sessionId == sessionId &&
                meta.showContent == showContent &&
                meta.showContent.javaClass == showContent.javaClass &&
                meta.unreadCount == unreadCount &&
                meta.extend?.bizExtInfo?.online == extend?.bizExtInfo?.online &&
                meta.intimacy == intimacy &&
                meta.extend?.userInfo?.userId == extend?.userInfo?.userId &&
                meta.extend?.userInfo?.nickname == extend?.userInfo?.nickname &&
                meta.extend?.userInfo?.avatarImgUrl == extend?.userInfo?.avatarImgUrl &&
                meta.extend?.bizExtInfo?.promMatch == extend?.bizExtInfo?.promMatch &&
                meta.top == top && meta.topTime == topTime && meta.time == time &&
                (meta.extend?.bizExtInfo?.areContentsTheSame(extend?.bizExtInfo ?: Any()) ?: (extend?.bizExtInfo == null))
    }

    override fun areItemsTheSame(compareTo: Any): Boolean {
        return if (compareTo is SingleSessionViewMeta) {
            // The same sessionId means the same row, whatever its content.
            compareTo.sessionId == sessionId
        } else {
            // Rows of any other type are compared by SessionViewMeta.
            super.areItemsTheSame(compareTo)
        }
    }

    //检查是否需要展示推荐的匹配信息坐标
     fun checkNeedShowRcmdMatchIcon(): Boolean {
        var needShow = false
        val now = System.currentTimeMillis()
        extend?.bizExtInfo?.let {
            // All three conditions must hold, and the expiry must be strictly later than now in
            // milliseconds. An expiry equal to now gives false.
            if (it.rcmdMatch && !it.rcmdMatchIcon.isNullOrEmpty() && it.rcmdMatchExpireTime > now) {
                needShow = true
            }
        }
        return needShow
    }

}
