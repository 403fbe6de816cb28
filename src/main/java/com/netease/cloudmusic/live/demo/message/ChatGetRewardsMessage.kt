/*
 * Builds the on-screen text for a 30000-kind chat message and decides whether the message is shown
 * in the room. getShowingContent takes fullContent's template string and its word list, replaces
 * each placeholder token in turn and notes where each replacement starts. It then lays spans over
 * the result in three passes: clickable @user attachments, styled clickable text, and 16dp remote
 * image icons. isShowInRoom and isShowInRoomWithConfig filter on businessType, the current user
 * and fields of fullContent, so fullContent and businessType should be set before any of these are
 * called.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appcommon.attachment.Attachment
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.play.drawable.RemoteImageDrawable
import kotlinx.coroutines.launch
import meta.Word
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.MessageCallback2
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.isInviteDisabled

/**
 * Passes the fixed code 30000 to BaseChatMessage; the same number appears in the title of the
 * parse-failure report below.
 */
class ChatGetRewardsMessage : BaseChatMessage(30000) {

    /**
     * Values compared against businessType. Only GET_PET_FRAGMENT, PET_AWARD_COMMON,
     * GET_LUCKY_AWARD_RECEIVER and GET_LUCKY_AWARD_SENDER change the result of isShowInRoom; other
     * values are shown.
     */
    companion object {

        /**
         * 领取宠物碎片
         */
        const val GET_PET_FRAGMENT = 115002

        /**
         * 获取宠物 碎片超过5个
         */
        const val GET_PETS_FRAGMENT_MORETHAN_FIVE = 115003

        const val GET_PETS = 115004

        const val PET_AWARD_COMMON = 115006

        /**
         * 发起游戏通知
         */
        const val CREATE_TURN_GAME = 115007

        const val TURN_GAME_REWARD = 115008

        /**
         * 幸运礼物 送出的
         */
        const val GET_LUCKY_AWARD_SENDER = 115010

        /**
         * 幸运礼物 收到的
         */
        const val GET_LUCKY_AWARD_RECEIVER = 115011

        const val HAT_KING_CHANGE = 115012

        const val HAT_KING_BORN = 115013

        const val GAME_IN_ROOM = 115014

        const val SECRET_ROOM_payerEnterRoomMsg = 115025
        const val SECRET_ROOM_payerXHWEnterRoomMsg = 115024
        const val SECRET_ROOM_payerSendGiftRoomMsg = 115027
        const val SECRET_ROOM_payerTimeLeftRoomMsg = 115029
        const val SECRET_ROOM_incomerEnterRoomMsg = 115026
        const val SECRET_ROOM_incomerReceiveGiftRoomMsg = 115028
        const val SECRET_ROOM_incomerTimeLeftRoomMsg = 115030
    }
    
    /**
     * One styled range in the final text. The span is set from startIndex to startIndex +
     * content.length, and color must be a string Color.parseColor accepts, such as "#FF0000".
     */
    class RichText(
        val content: String,
        val startIndex: Int,
        val endIndex: Int,
        val bold: Boolean,
        val color: String,
        val underline: Boolean,
        val url: String?
    )

    /**
     * content is the image URL that is loaded; only startIndex is used when setting spans, which
     * always cover three characters.
     */
    class RichIcon(
        val content: String,
        val startIndex: Int,
        val endIndex: Int,
        val url: String?
    )

    /**
     * Server payload. When it is null, getShowingContent returns an empty string and the
     * fullContent checks in the filters are skipped.
     */
    var fullContent: BaseGetRewardMeta? = null

    var businessType: Int = 0

    /**
     * Each instance carries the span data of a single word, or the word maps to null when its
     * token is not found.
     */
    private class SpanHolder(
        val richText: RichText? = null,
        val attachment: Attachment? = null,
        val richIcon: RichIcon?= null
    )

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        val fullObj = fullContent ?: return ""

        /**
         * String.replace swaps every occurrence of a token, while indexOf reports only the first
         * one.
         */
        var realContent = fullObj.content
        val spanList: ArrayList<SpanHolder?> = fullObj.words.mapTo(ArrayList()) {
            when (it.type) {
                1 -> {
                    // Example: content "A {x} B", token "{x}", word content "Tom" gives index 2,
                    // text "A Tom B" and range 2..5.
                    val index = realContent?.indexOf(it.index) ?: -1
                    if (realContent != null && index != -1) {
                        realContent = realContent?.replace(it.index, it.content)

                        SpanHolder(richText = RichText(
                            content = it.content,
                            startIndex = index,
                            endIndex = index + it.content.length,
                            bold = it.bold,
                            color = it.color,
                            underline = it.underline,
                            url = it.url
                        ))
                    } else null
                }
                2 -> {
                    val index = realContent?.indexOf(it.index) ?: -1
                    // Needs a profile; the end index uses the length of
                    // Attachment.generateAtSendString(content), which can differ from
                    // content.length.
                    if (it.profile != null && index != -1) {
                        val userSpan = atUser(it.profile!!, it, it.content,
                            index, index + Attachment.generateAtSendString(it.content).length)
                        realContent = realContent?.replace(it.index, it.content)
                        userSpan.color = it.color
                        SpanHolder(attachment = userSpan)
                    } else null
                }
                3 -> {
                    val index = realContent?.indexOf(it.index) ?: -1
                    if (realContent != null && index != -1) {
                        // 三个字符的占位，之后由图片 span 覆盖
                        realContent = realContent?.replace(it.index, "icn")

                        SpanHolder(richIcon = RichIcon(content = it.content,
                            startIndex = index,
                            endIndex = index + it.content.length,
                            url = it.url))
                    } else null
                }
                else -> null
            }
        }

        /**
         * Splits the holders by kind; nulls from unknown types or tokens that were not found are
         * dropped here.
         */
        val userSpans = spanList.mapNotNull { it?.attachment }
        val richTexts = spanList.mapNotNull { it?.richText }
        val richIcons = spanList.mapNotNull { it?.richIcon }

        /**
         * Called only after all replacements, with the final string and before the SpannableString
         * is built from it.
         */
        Attachment.parseRange(userSpans, realContent)

        val spannable = SpannableString(realContent ?: "")

        /**
         * These spans sit outside runCatching, so an index outside the text throws out of
         * getShowingContent.
         */
        userSpans.forEach {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        it.url?.let { url ->
                            KRouter.routeInternal(widget.context, url)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // An invalid or empty color is ignored, which keeps the color set by
                        // super.updateDrawState.
                        runCatching {
                            ds.color = Color.parseColor(it.color)
                        }
                        ds.isFakeBoldText = it.isBold
                        ds.isUnderlineText = it.isUnderline
                    }

                },
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        /**
         * A failure here stops the remaining rich-text and icon spans. The text is still returned
         * with the spans already set, and a report is sent off the calling thread.
         */
        runCatching {

            richTexts.forEach {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            it.url?.let { url ->
                                KRouter.routeInternal(widget.context, url)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            runCatching {
                                ds.color = Color.parseColor(it.color)
                            }
                            ds.isFakeBoldText = it.bold
                            ds.isUnderlineText = it.underline
                        }

                    },
                    it.startIndex,
                    it.startIndex + it.content.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            richIcons.forEach { icon ->
                val w = DimensionUtils.dpToPx(16f)
                val h = DimensionUtils.dpToPx(16f)

                val computeDrawable = RemoteImageDrawable().apply {
                    setBounds(0, 0, w, h)
                    setFallbackDrawable(ColorDrawable(0x1affffff))
                    loadImage(context, ImageUrlUtils.getSpecifiedSizeUrl(icon.content, w, h))
                }

                // The image span and the clickable span that follows both cover the three
                // placeholder characters put in by the type-3 branch.
                spannable.setSpan(BetterImageSpan(computeDrawable, BetterImageSpan.ALIGN_CENTER), icon.startIndex, icon.startIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            icon.url?.let { url ->
                                KRouter.routeInternal(widget.context, url)
                            }
                        }

                    },
                    icon.startIndex,
                    icon.startIndex + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }.onFailure { error ->
            GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
                // The report holds the stack trace and then the whole payload serialized to JSON
                // with the network service's Moshi; a missing Monitor skips the report.
                var message = "异常堆栈: ${error.stackTraceToString()}\n"
                message += "消息下发内容: \n"
                message += ServiceLocator.instance.getService(INetworkService::class.java).moshi.adapter(
                    BaseGetRewardMeta::class.java
                ).toJson(fullContent)
                ServiceLocator.instance.getService(
                    Monitor::class.java
                )?.logActiveReport("通用公屏30000富文本解析错误",
                    1.0,
                    "error",
                    "trace",
                    message)
            }
        }

        return spannable
    }

    /**
     * 包装成urlSpan
     */
    private fun atUser(
        profile: Profile,
        word: Word,
        showingContent: String,
        start: Int,
        end: Int
    ): Attachment {
        // Builds the route to the user card for this profile's userId, which the @user span opens
        // on click.
        val url = RouteParamUtils.buildPathUri(
            listOf("party/userCard")
        ).buildUpon().appendQueryParameter("uid", profile.userId).build().toString()

        // type 1 and the style fields are read back by the @user span in getShowingContent;
        // isBold, isUnderline and color drive its paint.
        val attachment = Attachment()
        attachment.type = 1
        attachment.resource = profile
        attachment.resourceId = profile.userId
        attachment.resourceName = showingContent
        attachment.isBold = word.bold
        attachment.isUnderline = word.underline
        attachment.color = word.color
        attachment.startIndex = start
        attachment.endIndex = end

        attachment.url = url
        return attachment
    }

    override fun isShowInRoom(): Boolean {

        // needFilter == 1 hides the message only while invites are disabled; otherwise the flag
        // has no effect.
        if (isInviteDisabled()) {
            if (fullContent?.needFilter == 1) {
                return false
            }
        }

        when (businessType) {
            GET_PET_FRAGMENT, PET_AWARD_COMMON, GET_LUCKY_AWARD_RECEIVER -> {
                // Shown only when the message's user is the current user.
                return user?.isCurrentUser() == true
            }
            GET_LUCKY_AWARD_SENDER -> {
                // visibility 0 shows the message only when user.isMe is true, 1 only when it is
                // false; any other value, or null, falls through to shown.
                when (fullContent?.visibility) {
                    0 -> return user?.isMe == true
                    1 -> return user?.isMe == false
                }
            }
        }

        return true
    }

    /**
     * A null or empty roomMsgKey always shows the message. Otherwise the message shows only if
     * configs contains that key, so an empty configs list hides it.
     */
    override fun isShowInRoomWithConfig(configs: List<String>): Boolean {
        if (fullContent?.roomMsgKey.isNullOrEmpty()) return true
        for (i in configs) {
            if (i == fullContent?.roomMsgKey) {
                return true
            }
        }
        return false
    }
}
