/*
 * Holds a Moshi-mapped rich message payload and turns it into styled, clickable text for display.
 * getShowingContent walks the words list and swaps each placeholder in content for its real text,
 * or for three characters where an icon goes. It records where each swap landed, then applies
 * spans to a SpannableString built from the rewritten text. The init block derives the two color
 * ints from the color strings and transparency when the object is built. isValid compares the
 * app's version name with clientVersion one segment at a time.
 */
package meta

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.facebook.widget.text.span.BetterImageSpan
import com.netease.appcommon.attachment.Attachment
import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.play.drawable.RemoteImageDrawable
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.launch
import unnamed.ColorResources2
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.MessageCallback2
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

/**
 * Moshi generates the adapter for this class, and the error report below uses that same adapter to
 * serialize the whole payload. needFilter is the only field that is not nullable.
 */
@JsonClass(generateAdapter = true)
data class CommonGetRewardsMeta(
    var startColor: String? = "",
    var endColor: String? = "",
    var transparency: Int? = null, // 填写30，取值范围为 0-100
    var content: String? = "",
    var icon: String? = "",
    var arrowIcon: String? = "",
    var containerJump: String? = "",
    var iconJump: String? = "",
    var words: List<Word>? = null,
    var showUser: Boolean? = false,
    var visibility: Int? = VISIBILITY_USER,
    var roomMsgKey: String? = "",
    var leadingIcon: String? = "",
    var leadingIconJump: String? = "",
    var visibleUserIds: List<Long>? = null,
    var clientVersion: String? = "", // 客户端版本号 通用公屏升级仅和版本号大于（含）该值的用户
    var needFilter: Int = 0
) : KAbsModel() {


    /**
     * 公屏展示内容
     */
    fun getShowingContent(
        context: Context,
        callback: MessageCallback2?
    ): CharSequence {

        // Each match rewrites showContent, so every later indexOf searches the text as rewritten
        // so far. Recorded start indexes are positions in that intermediate text.
        var showContent: String? = content

        // 1. 拆分富文本格式
        val richSegmentList = words?.map { word ->
            when (word.type) {
                // For plain rich text, given content "Hi {a}!" with index "{a}" and content "Tom":
                // startIndex is 3, the text becomes "Hi Tom!", and the range is 3 to 6. replace
                // swaps every occurrence of the placeholder, but the range covers only the first.
                1 -> {
                    // 获取到打底文字的位置
                    val startIndex = showContent?.indexOf(word.index) ?: -1
                    if (showContent != null && startIndex != -1) {
                        // 内容中替换为真实内容
                        showContent =
                            showContent!!.replace(word.index, word.content)
                        // 生成富文本数据
                        RichSegment(
                            richText = RichText(
                                content = word.content,
                                startIndex = startIndex,
                                endIndex = startIndex + word.content.length,
                                bold = word.bold,
                                color = word.color,
                                underline = word.underline,
                                url = word.url
                            )
                        )
                    } else {
                        // An unmatched placeholder or null content yields a null segment, which
                        // the mapNotNull calls below drop.
                        null
                    }
                }
                // Type 2 is an at-user mention. Its end index uses the length of
                // Attachment.generateAtSendString(word.content) rather than word.content itself.
                2 -> {
                    // 获取到打底文字的位置
                    val startIndex = showContent?.indexOf(word.index) ?: -1
                    // This tests profile instead of showContent, but a null showContent already
                    // makes startIndex -1, so the branch is skipped.
                    if (word.profile != null && startIndex != -1) {
                        // 内容中替换为真实内容
                        showContent =
                            showContent?.replace(word.index, word.content)
                        // 生成富文本数据
                        RichSegment(
                            attachment = atUser(
                                word.profile!!,
                                word,
                                word.content,
                                startIndex,
                                startIndex + Attachment.generateAtSendString(word.content).length
                            ).apply {
                                color = word.color
                            }
                        )
                    } else {
                        null
                    }
                }
                3 -> {
                    // 获取到打底文字的位置
                    val startIndex = showContent?.indexOf(word.index) ?: -1
                    if (showContent != null && startIndex != -1) {
                        // The icon placeholder always becomes exactly three characters, so the
                        // icon spans below cover startIndex to startIndex + 3 whatever the URL
                        // length.
                        showContent = showContent!!.replace(word.index, "icn")
                        RichSegment(
                            richIcon = RichIcon(
                                content = word.content,
                                startIndex = startIndex,
                                endIndex = startIndex + word.content.length,
                                url = word.url
                            )
                        )
                    } else {
                        null
                    }
                }
                else -> {
                    // Any other word type contributes nothing.
                    null
                }
            }
        }

        // 2. 获取各个片段内容
        val atList = richSegmentList?.mapNotNull { it?.attachment }
        // The three lists keep the order of words, and each is null when words is null.
        val richTextList = richSegmentList?.mapNotNull { it?.richText }
        val richIconList = richSegmentList?.mapNotNull { it?.richIcon }


        // The at-user list and the final text are handed over before any span is set from the
        // attachments' indexes.
        Attachment.parseRange(atList, showContent)
        // Null content yields an empty SpannableString.
        val spannableString = SpannableString(showContent ?: "")

        // These at-user spans are set outside the runCatching below, so a range that does not fit
        // the text throws to the caller instead of being reported.
        for (atUser in (atList ?: listOf())) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A null or empty url makes the click do nothing. The route goes through
                        // IPartyWebService only if the locator returns one.
                        atUser.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            ServiceLocator.getService(IPartyWebService::class.java)
                                ?.routeInPartyRoom(widget.context, url)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // An unparsable color is swallowed, leaving the color applied by
                        // super.updateDrawState.
                        kotlin.runCatching { ds.color = Color.parseColor(atUser.color) }
                        ds.isFakeBoldText = atUser.isBold
                        ds.isUnderlineText = atUser.isUnderline
                    }
                },
                atUser.startIndex,
                atUser.endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // A bad range stops the remaining text and icon spans, but the spans already set stay and
        // the string is still returned.
        kotlin.runCatching {
            for (richText in (richTextList ?: listOf())) {
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            richText.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                ServiceLocator.getService(IPartyWebService::class.java)
                                    ?.routeInPartyRoom(widget.context, url)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            kotlin.runCatching { ds.color = Color.parseColor(richText.color) }
                            ds.isFakeBoldText = richText.bold
                            ds.isUnderlineText = richText.underline
                        }
                    },
                    richText.startIndex,
                    richText.startIndex + richText.content.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            for (richIcon in (richIconList ?: listOf())) {

                // Every icon is drawn as a square 16dp on a side, converted to pixels once per
                // icon.
                val iconSize = DimensionUtils.dpToPx(16f)
                spannableString.setSpan(
                    BetterImageSpan(
                        RemoteImageDrawable().apply {
                            setBounds(0, 0, iconSize, iconSize)
                            // The color drawable is shown whenever the remote image is not
                            // available.
                            setFallbackDrawable(ColorDrawable(0x1AFFFFFF))
                            // The requested image URL is sized to the same pixel dimensions as the
                            // drawable bounds.
                            loadImage(
                                context,
                                ImageUrlUtils.getSpecifiedSizeUrl(
                                    richIcon.content,
                                    iconSize,
                                    iconSize
                                )
                            )
                        },
                        BetterImageSpan.ALIGN_CENTER
                    ),
                    richIcon.startIndex,
                    richIcon.startIndex + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // A second span on the same three characters makes the icon tappable, routing its
                // url the same way as text links.
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            richIcon.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                ServiceLocator.getService(IPartyWebService::class.java)
                                    ?.routeInPartyRoom(widget.context, url)
                            }
                        }
                    },
                    richIcon.startIndex,
                    richIcon.startIndex + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }.onFailure { exp ->
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                //process back-trace
                var errorMsg = "异常堆栈: ${exp.stackTraceToString()}"
                errorMsg += "\n"
                errorMsg += "消息下发内容: "
                errorMsg += "\n"
                // The report includes the full payload as JSON, so it can be compared with the
                // stack trace. It is built on the IO dispatcher so serialization stays off the
                // calling thread.
                errorMsg += ServiceLocator.getService(INetworkService::class.java).moshi
                    .adapter(CommonGetRewardsMeta::class.java)
                    .toJson(this@CommonGetRewardsMeta)

                // Logging is skipped if no Monitor service is registered.
                ServiceLocator.getService(Monitor::class.java)?.logActiveReport(
                    "通用公屏30001富文本解析错误",
                    1.0, "error", "trace", errorMsg
                )
            }
        }
        return spannableString
    }

    /**
     * Builds an at-user Attachment of type 1 whose url opens the party user card for the profile's
     * userId, carrying the word's styling and the given range.
     */
    private fun atUser(
        profile: Profile,
        word: Word,
        content: String,
        start: Int,
        end: Int
    ): Attachment {
        val url = RouteParamUtils.buildPathUri(arrayListOf("party/userCard"))
            .buildUpon()
            .appendQueryParameter("uid", profile.userId)
            .build().toString()
        return Attachment().apply {
            this.type = 1
            this.resource = profile
            this.resourceId = profile.userId
            this.resourceName = content
            this.isBold = word.bold
            this.isUnderline = word.underline
            this.color = word.color
            this.startIndex = start
            this.endIndex = end
            this.url = url
        }
    }


    /**
     * This is the start color with the transparency alpha applied, assigned in init.
     */
    @ColorInt
    val startColorInt: Int

    /**
     * This is the end color, built the same way as startColorInt.
     */
    @ColorInt
    val endColorInt: Int

    /**
     * Turns a 0–100 percentage into a 0–255 alpha; null counts as 30, giving 30 * 255 / 100 = 76
     * after integer division. It is declared above init, so it is already set when init reads it.
     */
    val alphaColorInt: Int =
        (transparency ?: 30) * 255 / 100

    init {
        // For "#FF0000" with transparency 50, alpha is 127 and the result is argb(127, 255, 0, 0).
        // A null, empty or malformed string makes parseColor throw, and the black_30 resource is
        // used instead.
        startColorInt = kotlin.runCatching {
            Color.parseColor(startColor).let {
                if (transparency != null) {
                    return@let Color.argb(
                        alphaColorInt,
                        Color.red(it),
                        Color.green(it),
                        Color.blue(it)
                    )
                }
                // Without a transparency, the parsed color keeps its own alpha, such as FF for a
                // six-digit hex.
                return@let it
            }
        }.getOrElse { getColor(ColorResources2.black_30) }

        // Follows the same rules as startColorInt, but reads endColor.
        endColorInt = kotlin.runCatching {
            Color.parseColor(endColor).let {
                if (transparency != null) {
                    return@let Color.argb(
                        alphaColorInt,
                        Color.red(it),
                        Color.green(it),
                        Color.blue(it)
                    )
                }
                return@let it
            }
        }.getOrElse { getColor(ColorResources2.black_30) }
    }

    /**
     * Resolves the color from the application's resources with no theme.
     */
    private fun getColor(@ColorRes resId: Int): Int {
        return ResourcesCompat.getColor(ApplicationWrapper.getInstance().resources, resId, null)
    }

    /**
     * Removes dots and parses a Long, so "12" gives 12 and a segment like "3-beta" gives 0.
     */
    private fun getVersionNum(version: String): Long {
        return kotlin.runCatching {
            version.replace(".", "").toLongOrNull() ?: 0L
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(0L)
    }

    /**
     * True when clientVersion is null or empty, or when the app version is at least clientVersion.
     */
    val isValid: Boolean
        get() {
            if (clientVersion.isNullOrEmpty())
                return true
            // An unavailable version name splits to a single empty segment, which parses as 0.
            val current = (AppVersionUtils.getAppVersionName(ApplicationWrapper.getInstance()) ?: "").split(".").map { getVersionNum(it) }
            val min = clientVersion!!.split(".").map { getVersionNum(it) }
            // Missing segments count as 0. An app at "2.10" against "2.9" gives [2,10] vs [2,9],
            // so 10 > 9 and the result is true; "2.3" against "2.3.1" loses at the third segment
            // (0 < 1) and gives false.
            for (i in 0 until maxOf(current.size, min.size)) {
                val c = current.getOrElse(i) { 0L }.compareTo(min.getOrElse(i) { 0L })
                if (c != 0) return c > 0
            }
            // Equal versions pass.
            return true
        }
    /**
     * These are the codes accepted by visibility, whose default is VISIBILITY_USER.
     */
    companion object {
        const val VISIBILITY_ALL = 2
        const val VISIBILITY_OTHERS = 1
        const val VISIBILITY_USER = 0
        const val VISIBILITY_NONE = -1
        const val VISIBILITY_SPECIFY = 3
    }

    /**
     * The range refers to showContent after replacement. Its url is routed on click.
     */
    internal class RichText(
        val content: String,
        val startIndex: Int,
        val endIndex: Int,
        val bold: Boolean,
        val color: String,
        val underline: Boolean,
        val url: String?
    )

    /**
     * content is the image URL that gets loaded, and endIndex is set from its length, while the
     * spans use startIndex + 3.
     */
    internal class RichIcon(
        val content: String,
        val startIndex: Int,
        val endIndex: Int,
        val url: String?,
    )

    /**
     * For each matched word, exactly one of the three fields is set.
     */
    private class RichSegment(
        val richText: RichText? = null,
        val attachment: Attachment? = null,
        val richIcon: RichIcon? = null
    )

}
