/*
 * Data-binding adapters and helpers that fill chat message rows: audio playing state and duration,
 * credit and points labels, timestamps, translation action, tip and text, the real-person entry,
 * team role badges and image bubbles. Data binding calls each adapter with a view and a message.
 * The adapter reads message fields, the current Session profile and the per-session config from
 * translationService, then sets visibility, text, icon spans and click listeners. Image adapters
 * and the URL helpers both run fitWithin and then computeScaledSize, so the bubble size matches
 * the requested thumbnail size. Points labels put an icon span over a leading space, and their
 * clicks go to openReplyRules.
 */
@file:JvmName("MessageBindings")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.IEmoji
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.language.Language
import com.netease.cloudmusic.utils.getFragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.config.TaskConfigManager
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.translate.meta.isTranslateEnabled
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ToastHelper
import java.io.File
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import team.message.TeamAudioMessage
import team.message.TeamImageMessage
import team.meta.TeamMessage

/**
 * Puts the raw value into the seconds template as text; nothing is converted or rounded here, so
 * the caller decides what unit it passes.
 */
@BindingAdapter("audioDuration")
fun bindAudioDuration(tv: TextView, l: Long) {
    tv.text = tv.context.getString(StringResources3.msg_detail_seconds, l.toString())
}

/**
 * Drives the speaker animation of an audio bubble from the message's observable playing flag. Only
 * a background that is an AnimationDrawable is affected; with any other background this does
 * nothing. A null message counts as not playing and stops the animation.
 */
@BindingAdapter("showPlaying")
fun bindAudioPlaying(iv: ImageView, message: AudioMessage?) {
    val background = iv.background
    val animationDrawable: AnimationDrawable? = background as? AnimationDrawable
    val isPlaying = message?.playing?.get() == true
    if (isPlaying) {
        animationDrawable?.start()
    } else {
        animationDrawable?.stop()
    }
}

/**
 * Same behaviour as bindAudioPlaying, for team audio messages. Both use the same attribute name,
 * and data binding picks the overload by the type of the bound message.
 */
@BindingAdapter("showPlaying")
fun bindTeamAudioPlaying(iv: ImageView, message: TeamAudioMessage?) {
    val background = iv.background
    val animationDrawable: AnimationDrawable? = background as? AnimationDrawable
    val isPlaying = message?.playing?.get() == true
    if (isPlaying) {
        animationDrawable?.start()
    } else {
        animationDrawable?.stop()
    }
}

/**
 * Builds the credit label under a bubble. Only received text, audio, image or gift messages get a
 * label; for sent or other messages builder stays null and the view ends hidden. For a received
 * creditable message, either the chat-up label is built (unmarked chat-up message and a female
 * current user) or a points label is built. Each label puts a 16dp icon span over a leading space.
 */
@BindingAdapter("showPrice")
fun bindPrice(tv: TextView, message: SingleMessage?) {
    if (message == null) {
        tv.visibility = View.GONE
        return
    }

    var builder: SpannableStringBuilder? = null
    if (message.isReceivedMsg && isCreditableMessage(message)) {
        (tv.layoutParams as? ConstraintLayout.LayoutParams?)?.apply {
            // Pins the label to the parent's start and drops any end constraint; if the layout
            // params are not ConstraintLayout params, this step is skipped.
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.UNSET
        }
        if (message.isNotMarkedChatUpMsg && Session.instance.profile?.isFemale == true) {
            val drawableRes = DrawableIds2.ic_chat_up_gift
            builder = SpannableStringBuilder()
            // The space is a placeholder character: the image span set over range 0..1 draws the
            // icon in its place.
            builder.append(" ")
            builder.append(tv.context.getString(StringResources3.message_payer_accost_1))
            val drawable = ContextCompat.getDrawable(tv.context, drawableRes)
            if (drawable != null) {
                val widthAndHeight = DimensionUtils.dpToPx(16f)
                drawable.setBounds(0, 0, widthAndHeight, widthAndHeight)
                val imageSpan = VerticalImageSpan(drawable, 0, DimensionUtils.dpToPx(4f))
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            // The chat-up label takes precedence over any credit text and returns with no click
            // listener attached.
            tv.setOnClickListener(null)
            tv.visibility = View.VISIBLE
            tv.text = builder
            return
        }
        // Cleared and hidden first, so a recycled row shows no old text if the builder below ends
        // up null.
        tv.text = ""
        tv.visibility = View.GONE
        val drawableRes = DrawableIds2.ic_msg_detail_points
        val pointsBuilder = SpannableStringBuilder()
        builder = pointsBuilder
        pointsBuilder.append(" ")
        // Text priority is the server creditMsg first, then the fixed reply-to-earn text when
        // creditType is "payer_1", then the formatted credit amount. With none of these, builder
        // becomes null and the label is hidden. Example: creditMsg null and creditType "payer_1"
        // give a space followed by the reply-to-earn string.
        if (!message.creditMsg.isNullOrEmpty()) {
            pointsBuilder.append(message.creditMsg)
        } else if (message.creditType == "payer_1") {
            pointsBuilder.append(tv.context.getString(StringResources3.message_replyToEarnPoints))
        } else {
            if (TextUtils.isEmpty(message.credit)) {
                builder = null
            } else {
                pointsBuilder.append(tv.context.getString(StringResources3.message_currencyCredit, message.credit))
            }
        }
        // Whether the label is clickable depends only on credit, not on which text was chosen. So
        // a creditMsg label with an empty credit gets no listener.
        if (!message.credit.isNullOrEmpty()) {
            tv.setOnClickListener {
                openReplyRules(tv.context)
            }

        } else {
            tv.setOnClickListener(null)
        }
        val drawable = ContextCompat.getDrawable(tv.context, drawableRes)
        if (drawable != null) {
            val widthAndHeight = DimensionUtils.dpToPx(16f)
            drawable.setBounds(0, 0, widthAndHeight, widthAndHeight)
            val imageSpan = VerticalImageSpan(drawable, 0, DimensionUtils.dpToPx(4f))
            pointsBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    // Sent or non-creditable messages reach here with builder still null, so the view is hidden.
    if (!TextUtils.isEmpty(builder)) {
        tv.visibility = View.VISIBLE
        tv.text = builder
    } else {
        tv.visibility = View.GONE
    }
}

/**
 * Shows a prebuilt spannable; a null builder clears the text. The movement method is assigned
 * again on every bind.
 */
@BindingAdapter("showTemplate")
fun bindTemplate(tv: TextView, builder: SpannableStringBuilder?) {
    tv.text = builder
    tv.movementMethod = SafeLinkMovementMethod
}

/**
 * Shows the day and time header only when the message's showTime flag is set. Otherwise, or for a
 * null message, the view is hidden. The text comes from formatMessageTime.
 */
@BindingAdapter("showTime")
fun bindTime(tv: TextView, message: SingleMessage?) {
    if (message != null && message.showTime) {
        tv.visibility = View.VISIBLE
        val timeStr = formatMessageTime(message.time)
        tv.text = timeStr
    } else {
        tv.visibility = View.GONE
    }
}

/**
 * Team-message variant of bindTime, with identical rules.
 */
@BindingAdapter("showTime")
fun bindTeamTime(tv: TextView, message: TeamMessage?) {
    if (message != null && message.showTime) {
        tv.visibility = View.VISIBLE
        val timeStr = formatMessageTime(message.time)
        tv.text = timeStr
    } else {
        tv.visibility = View.GONE
    }
}

/**
 * Offers the translate or retry action. The view's context must be a FragmentActivity because it
 * is cast directly, and UserBlockViewModel is taken at activity scope to read the peer profile.
 * When both users share a language, including both languages being null, the action is hidden.
 * State 0 shows the translate action if the session config is 1 or 2, or if the message is history
 * and translation is enabled for the config. State 3 shows retry only when translation is enabled.
 * Every other case hides the action.
 */
@BindingAdapter("showTranslateAction")
fun bindTranslateAction(tv: TextView, message: TextMessage?) {
    val userBlockViewModel: UserBlockViewModel by (tv.context as FragmentActivity).viewModels()
    val profile = Session.instance.profile
    val peerProfile = userBlockViewModel.getProfileLiveData().value
    if (profile?.userBase?.language == peerProfile?.userBase?.language) {
        tv.visibility = View.GONE
        return
    }
    if (message?.translateState == 0 && (translationService.getConfig(message.sessionId) == 1 || translationService.getConfig(message.sessionId) == 2 || message!!.isHistory && isTranslateEnabled(translationService.getConfig(message.sessionId)))) {
        tv.visibility = View.VISIBLE
        tv.text = tv.context.getString(StringResources3.message_translation)
    } else {
        if (message?.translateState == 3 && isTranslateEnabled(translationService.getConfig(message!!.sessionId))) {
            tv.visibility = View.VISIBLE
            tv.text = tv.context.getString(StringResources3.message_translateTryAgain)
        } else {
            tv.visibility = View.GONE
        }
    }
}

/**
 * show is true for state 0 with config 1, for state 0 on a history message with translation
 * enabled, and for state 3. alwaysShow is true when the config is 1. A history message with
 * translation enabled makes the view visible and returns at once. Otherwise alwaysShow follows
 * state 3. Example: state 2 with config 1 gives show false and alwaysShow true, so the container
 * is visible.
 */
@BindingAdapter("showTranslateContainer")
fun bindTranslateContainer(view: ViewGroup, message: TextMessage?) {
    val show = (message?.translateState == 0 && (translationService.getConfig(message.sessionId) == 1
            || message!!.isHistory && isTranslateEnabled(translationService.getConfig(message.sessionId)))) || message?.translateState == 3
    val alwaysShow = when {
        translationService.getConfig(message?.sessionId ?: "") == 1 -> true
        message?.isHistory == true && isTranslateEnabled(translationService.getConfig(message.sessionId ?: "")) -> {
            view.visibility = View.VISIBLE; return
        }
        else -> message?.translateState == 3
    }
    view.visibility = if (show || alwaysShow) View.VISIBLE else View.GONE
}

/**
 * Shows the translated text only in state 2, with a non-empty translation and translation enabled
 * for the session's config. The text goes through the IEmoji service; if that service is absent,
 * the view shows empty text.
 */
@BindingAdapter("showTranslateText")
fun bindTranslateText(tv: TextView, message: TextMessage?) {
    if (message?.translateState == 2 && !TextUtils.isEmpty(message.translatedText)
        && isTranslateEnabled(translationService.getConfig(message.sessionId))
    ) {
        tv.visibility = View.VISIBLE
        val iEmoji = ServiceLocator.instance.getService(IEmoji::class.java)
        tv.text = iEmoji?.emojiProcess(message.translatedText ?: "") ?: ""
    } else {
        tv.visibility = View.GONE
    }
}

/**
 * Status line under a translated message. State 1 shows the translating text. State 2 shows the
 * success text with the app name and a tip icon. State 3 shows the failed text in colour a1 with a
 * warning icon. Any other state, or a null message, hides the line. States 1 and 2 are visible
 * only for config 1 or for a history message with translation enabled; state 3 needs only
 * translation enabled.
 */
@BindingAdapter("showTranslateTip")
fun bindTranslateTip(tv: TextView, message: TextMessage?) {
    val state = message?.translateState
    when (state) {
        1 -> {
            tv.visibility = if (translationService.getConfig(message?.sessionId!!) == 1 || message.isHistory && isTranslateEnabled(translationService.getConfig(message.sessionId))) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tv.text = tv.context.getString(StringResources3.message_translating)
            tv.setTextColor(tv.context.resources.getColor(ColorRes2.white_80))
            // Every branch sets colour and compound drawable explicitly, because a recycled view
            // may still carry the icon of another state.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        2 -> {
            tv.visibility = if (translationService.getConfig(message?.sessionId!!) == 1 || message.isHistory && isTranslateEnabled(translationService.getConfig(message.sessionId))) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tv.text = tv.context.getString(StringResources3.message_translateSuccess, tv.context.getString(StringResources3.app_name))
            tv.setTextColor(tv.context.resources.getColor(ColorRes2.white_80))
            tv.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.ic_translate_tip, 0, 0, 0)
        }
        3 -> {
            tv.visibility = if (isTranslateEnabled(translationService.getConfig(message?.sessionId!!))) View.VISIBLE else View.GONE
            tv.text = tv.context.getString(StringResources3.message_translateFailed)
            tv.setTextColor(tv.context.resources.getColor(ColorRes2.a1))
            tv.setCompoundDrawablesWithIntrinsicBounds(DrawableIds2.ic_translate_warning, 0, 0, 0)
        }
        else -> {
            tv.visibility = View.GONE
        }
    }
}

/**
 * Same conditions as bindTranslateText, but the translated text is set as is, without the emoji
 * processing.
 */
@BindingAdapter("showVchatTranslateText")
fun bindVchatTranslateText(tv: TextView, message: TextMessage?) {
    if (message?.translateState == 2 && !TextUtils.isEmpty(message.translatedText)
        && isTranslateEnabled(translationService.getConfig(message.sessionId))
    ) {
        tv.visibility = View.VISIBLE
        val text = message.translatedText ?: ServiceLocator.instance.getService(IEmoji::class.java)?.emojiProcess(message.content ?: "") ?: ""
        tv.text = text
    } else {
        tv.visibility = View.GONE
    }
}

/**
 * Shows the real-person verification entry; a null message leaves the view untouched. When the
 * flag is set, a female user sees the entry only while her realMan status is not Success; every
 * other user sees it. Tapping routes to the "person/auth" path.
 */
@BindingAdapter("showRealMan")
fun bindRealMan(constraintLayout: ConstraintLayout, message: SingleMessage?) {
    if (message == null) {
        return
    }
    // The entry is hidden unless the local extension flag is exactly true.
    val isRealMan = message.raw.localExtension?.get("key_show_realman") as? Boolean
    if (isRealMan == true) {
        val isShow = if (Session.instance.profile?.isFemale == true) {
            (Session.instance.profile?.userBase?.realMan == RealPeopleStatus.Success.value).not()
        } else {
            true
        }

        constraintLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        if (constraintLayout.visibility == View.VISIBLE) {
            constraintLayout.setOnClickListener {
                // The activity is found at tap time from the clicked view's context. If no
                // FragmentActivity is found, the tap does nothing.
                val activity = it.context.getFragmentActivity()
                activity?.let {
                    KRouter.route(RouteRequest(activity, RouteParamUtils.buildPathUri(listOf("person/auth"))))
                }

            }
        }
    } else {
        constraintLayout.visibility = View.GONE
    }
}

/**
 * Team role badge. Identity "300" gives the leader label with the B39AEB colour pair. "100" and
 * "600" give the visitor label with the 7CD4C7/73D6B7 pair. Any other identity hides the view. A
 * null message returns before visibility is touched, so the view keeps its previous state.
 */
@BindingAdapter("teamIdentityLabel")
fun bindTeamIdentity(view: TextView, message: TeamMessage?) {
    if (message == null) {
        return
    }
    val (backgroundColorId, textColor, label) = when (message.identity) {
        "300" -> Triple(
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_B39AEB_30, null),
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_B39AEB, null),
            view.context.getString(StringResources3.message_leader)
        )
        "100" -> Triple(
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_7CD4C7_30, null),
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_73D6B7, null),
            view.context.getString(StringResources3.message_visitor)
        )

        "600" -> Triple(
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_7CD4C7_30, null),
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_73D6B7, null),
            view.context.getString(StringResources3.message_visitor)
        )

        else -> {
            view.visibility = View.GONE
            return
        }
    }
    view.visibility = View.VISIBLE
    view.setTextColor(textColor)
    // Despite its name, backgroundColorId holds a resolved colour int from
    // ResourcesCompat.getColor, and that value is used as the solid fill.
    view.background = ShapeDsl.solidColor(backgroundColorId).withCorner(ShapeDsl.cornerRadius(2f)).build()
    view.text = label
}

/**
 * Same badge for a team user detail, keyed on userRoleStr, with the same mapping and the same null
 * handling.
 */
@BindingAdapter("teamIdentityLabel")
fun bindTeamUserIdentity(view: TextView, meta: TeamUserDetailExtraMeta?) {
    if (meta == null) {
        return
    }
    val (backgroundColorId, textColor, label) = when (meta.userRoleStr) {
        // 团队长
        "300" -> Triple(
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_B39AEB_30, null),
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_B39AEB, null),
            view.context.getString(StringResources3.message_leader)
        )

        // 游客
        "600",
        "100" -> Triple(
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_7CD4C7_30, null),
            ResourcesCompat.getColor(view.context.resources, ColorRes2.color_73D6B7, null),
            view.context.getString(StringResources3.message_visitor)
        )

        else -> {
            view.visibility = View.GONE
            return
        }
    }
    view.visibility = View.VISIBLE
    view.setTextColor(textColor)
    view.background = ShapeDsl.solidColor(backgroundColorId).withCorner(ShapeDsl.cornerRadius(2f)).build()
    view.text = label
}

/**
 * Adds points rows under a message the current user sent; received messages leave the container
 * empty. The container is emptied first, so rebinding a recycled row does not stack rows. A
 * non-empty creditMsg adds a clickable row, 8dp below, that opens the reply rules. A non-empty
 * replyRewards adds a non-clickable row, 10dp below, formatted into the additional-points string.
 * Both rows are 12sp text aligned to the end.
 */
@BindingAdapter("senderPoints")
fun bindSenderPoints(container: LinearLayout, message: SingleMessage?) {
    if (message == null) {
        return
    }
    container.removeAllViews()
    if (!message.isReceivedMsg) {
        if (!message.creditMsg.isNullOrEmpty()) {
            val tvExtraPoint = TextView(container.context).also {
                val builder = SpannableStringBuilder()
                builder.append(" ")
                builder.append(message.creditMsg)
                val drawable = ContextCompat.getDrawable(container.context, DrawableIds2.ic_msg_detail_points)
                if (drawable != null) {
                    val widthAndHeight = DimensionUtils.dpToPx(16f)
                    drawable.setBounds(0, 0, widthAndHeight, widthAndHeight)
                    val image = VerticalImageSpan(drawable, 0, DimensionUtils.dpToPx(4f))
                    builder.setSpan(image, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                it.text = builder
                it.textSize = 12f
                it.setTextColor(getAppColor(ColorRes2.white_60))

                it.setOnClickListener {
                    openReplyRules(container.context)
                }
            }
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DimensionUtils.dpToPx(8f)
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            container.addView(tvExtraPoint, lp)
        }
        if (!message.replyRewards.isNullOrEmpty()) {
            val tvExtraPoint = TextView(container.context).also {
                val drawableRes = DrawableIds2.ic_msg_detail_points
                val builder = SpannableStringBuilder()
                builder.append(" ")
                builder.append(String.format(container.context.getString(StringResources3.message_replyAdditionalPoint), message.replyRewards))
                val drawable = ContextCompat.getDrawable(container.context, drawableRes)
                if (drawable != null) {
                    val widthAndHeight = DimensionUtils.dpToPx(16f)
                    drawable.setBounds(0, 0, widthAndHeight, widthAndHeight)
                    val imageSpan = VerticalImageSpan(drawable, 0, DimensionUtils.dpToPx(4f))
                    builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                it.text = builder
                it.textSize = 12f
                it.setTextColor(getAppColor(ColorRes2.white_60))
            }
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DimensionUtils.dpToPx(10f)
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            container.addView(tvExtraPoint, lp)
        }
    }
}

/**
 * Sizes and loads an image bubble. The attachment's width and height go through fitWithin and then
 * computeScaledSize, the result becomes the view's layout size, and the parent is asked to lay out
 * again. The thumbnail URL from getImageUrl is then passed through getSpecifiedSizeUrl once more
 * with 600×600 before loading. A null message or attachment leaves the view untouched.
 */
@BindingAdapter("msgImage")
fun bindImage(view: CommonSimpleDraweeView, message: ImageMessage?) {
    if (message != null && message.attachment != null) {
        val vk: Pair<Int, Int> = fitWithin(message.attachment.width, message.attachment.height)
        val pair: Pair<Int, Int> = computeScaledSize(vk.first, vk.second)
        view.layoutParams.width = pair.first
        view.layoutParams.height = pair.second
        view.parent?.requestLayout()
        val url = ImageUrlUtils.getSpecifiedSizeUrl(getImageUrl(view.context, message, true), 600, 600)
        ServiceFacade.getService(IImage::class.java).loadImage(view, url)
    }
}

/**
 * Team variant of bindImage. Missing dimensions fall back to 0, which fitWithin turns into a
 * square. The URL from getTeamImageUrl is loaded without the 600×600 step.
 */
@BindingAdapter("msgImage")
fun bindTeamImage(view: CommonSimpleDraweeView, message: TeamImageMessage?) {
    if (message != null && message.attachment != null) {
        val vk: Pair<Int, Int> = fitWithin(message.attachment?.width ?: 0, message.attachment?.height ?: 0)
        val pair: Pair<Int, Int> = computeScaledSize(vk.first, vk.second)
        view.layoutParams.width = pair.first
        view.layoutParams.height = pair.second
        view.parent?.requestLayout()
        ServiceFacade.getService(IImage::class.java).loadImage(view, getTeamImageUrl(view.context, message, true))
    }
}

/**
 * Despite the name, once translation has succeeded (state 2, non-empty text, translation enabled)
 * this shows the translated text; otherwise it shows the original content. Both go through the
 * IEmoji service. A null message or null content leaves the previous text in place.
 */
@BindingAdapter("showOriginText")
fun bindOriginText(tv: TextView, message: TextMessage?) {
    if (message?.translateState == 2 && !TextUtils.isEmpty(message.translatedText)
        && isTranslateEnabled(translationService.getConfig(message.sessionId))
    ) {
        message.translatedText?.let {
            tv.text = ServiceLocator.instance.getService(IEmoji::class.java).emojiProcess(it)
        }
    } else {
        message?.content?.let {
            tv.text = ServiceLocator.instance.getService(IEmoji::class.java).emojiProcess(it)
        }
    }
}

/**
 * The four message types that can carry a credit label in bindPrice.
 */
private fun isCreditableMessage(msg: SingleMessage) = msg is TextMessage || msg is AudioMessage || msg is ImageMessage || msg is GiftMessage

/**
 * Looked up through ServiceLocator on every read. getConfig takes a session id, and its result is
 * compared with 1 and 2 or passed to isTranslateEnabled.
 */
val translationService
    get() = ServiceLocator.instance.getService(ConfigStore2::class.java)

/**
 * Opens the reply-rules web page for the chat partner. The partner id comes from the
 * activity-scoped MessageDetailViewModel2 profile. If the context is not a FragmentActivity, or no
 * profile is loaded, targetUserId is appended with an empty value. The page URL is resolved from
 * the "h5_replyRules" key and routed in-app.
 */
private fun openReplyRules(context: Context) {
    val activity = context as? FragmentActivity
    var userId = ""
    activity?.let {
        val model = ViewModelProvider(activity).get(MessageDetailViewModel2::class.java)
        val profile = model.profileData.value
        userId = profile?.userId ?: ""
    }
    val url = WebUrlResolver.instance.resolveMappedUrl("h5_replyRules")
    val targetUserId = Uri.parse(url).buildUpon().appendQueryParameter("targetUserId", userId).build()
    KRouter.routeInternal(context, targetUserId)
}

/**
 * Caps an image's size at max while keeping its aspect ratio, scaling by the longer side; images
 * already within max keep their size. Example with max 400: 1200×600 gives 400×200, 300×900 gives
 * 133×400 after truncation, and a zero or negative side gives 400×400.
 */
fun fitWithin(
    width: Int, height: Int,
    max: Int = DimensionUtils.dpToPx(166f)
): Pair<Int, Int> {
    return if (width > 0 && height > 0) {
        if (width <= max && height <= max) Pair(width, height) else if (width > height) Pair(
            max,
            (height * (max.toFloat() / width)).toInt()
        ) else Pair((width * (max.toFloat() / height)).toInt(), max)
    } else Pair(
        max,
        max
    )
}

/**
 * Rescales so the short side is at least minWidth and the long side at most maxWidth, then returns
 * width and height in the source orientation. The sides are swapped into short and long first and
 * swapped back at the end. The default limits come from maxImageWidth and maxImageHeight. Only one
 * branch runs, and its result is clamped, so extreme aspect ratios are not kept. Non-positive
 * input gives a minWidth square.
 */
fun computeScaledSize(
    srcWidth: Int, srcHeight: Int,
    maxWidth: Int = maxImageWidth, minWidth: Int = maxImageHeight
): Pair<Int, Int> {
    var scaledWidth: Int
    var scaledHeight: Int
    var maxDelta: Int
    var minDelta: Int
    var swapped = false
    return if (srcWidth > 0 && srcHeight > 0) {
        // Scale with the short side as scaledWidth and the long side as scaledHeight
        if (srcHeight < srcWidth) {
            swapped = true
            scaledWidth = srcHeight
            scaledHeight = srcWidth
        } else {
            scaledWidth = srcWidth
            scaledHeight = srcHeight
        }
        // Example on a 1080px-wide screen (maxWidth 556, minWidth 256): 500×250 becomes short 250,
        // long 500. Since 250 < 256, the ratio 1.024 makes the long side 512 and the short side
        // 256, and swapping back returns 512×256.
        if (scaledWidth < minWidth) {
            val ratio = minWidth / scaledWidth.toFloat()
            scaledHeight = if (scaledHeight * ratio > maxWidth) maxWidth else (scaledHeight * ratio).toInt()
            scaledWidth = minWidth
        } else if (scaledHeight > maxWidth) {
            val ratio = maxWidth / scaledHeight.toFloat()
            scaledWidth = if (scaledWidth * ratio < minWidth) minWidth else (scaledWidth * ratio).toInt()
            scaledHeight = maxWidth
        }
        if (swapped) {
            maxDelta = scaledHeight
            minDelta = scaledWidth
        } else {
            maxDelta = scaledWidth
            minDelta = scaledHeight
        }
        Pair(maxDelta, minDelta)
    } else Pair(
        minWidth,
        minWidth
    )
}

/**
 * Copies the text under the label "msg" and shows the copy-success toast. Any throwable is caught
 * and printed; if it is thrown before the toast call, no toast appears.
 */
fun copyToClipboard(context: Context?, s: String?) {
    try {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText("msg", s)
        clipboardManager?.setPrimaryClip(clipData)
        ToastHelper.showToast(StringResources3.message_copySuccess)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Both limits are recomputed from the current screen width on every read, as 165/320 and 76/320 of
 * it. Example: a 1080px width gives 556 and 256 after truncation.
 */
val maxImageWidth: Int
    get() = (DimensionUtils.getScreenWidth(ApplicationWrapper.getInstance()) * (165.0 / 320)).toInt()
val maxImageHeight: Int
    get() = (DimensionUtils.getScreenWidth(ApplicationWrapper.getInstance()) * (76.0 / 320)).toInt()

/**
 * Returns the URL to load for an image message, or null without a message or attachment. A
 * thumbnail asks for the size from fitWithin plus computeScaledSize, which matches the bubble set
 * by bindImage; otherwise the screen size is requested. For messages the current user sent, a
 * non-empty local path replaces the remote URL with a file URI.
 */
fun getImageUrl(context: Context?, message: ImageMessage?, thumb: Boolean): String? {
    var url: String? = null
    val attachment = message?.attachment
    if (message != null && attachment != null) {
        url = attachment.url
        url = if (thumb) {
            val vk: Pair<Int, Int> = fitWithin(attachment.width, attachment.height)
            val pair: Pair<Int, Int> = computeScaledSize(vk.first, vk.second)
            ImageUrlUtils.getSpecifiedSizeUrl(url, pair.first, pair.second)
        } else {
            ImageUrlUtils.getSpecifiedSizeUrl(url, DimensionUtils.getScreenWidth(context), DimensionUtils.getScreenHeight(
                context
            ))
        }
        if (!message.isReceivedMsg) {
            val path = attachment.path
            if (!path.isNullOrEmpty()) {
                url = toFileUri(path)
            }
        }
    }
    return url
}

/**
 * Team variant of getImageUrl, with the same steps and the same local-path override for sent
 * messages.
 */
fun getTeamImageUrl(context: Context?, message: TeamImageMessage?, thumb: Boolean): String? {
    var url: String? = null
    val attachment = message?.attachment
    if (message != null && attachment != null) {
        url = attachment.url
        url = if (thumb) {
            val vk: Pair<Int, Int> = fitWithin(attachment.width, attachment.height)
            val pair: Pair<Int, Int> = computeScaledSize(vk.first, vk.second)
            ImageUrlUtils.getSpecifiedSizeUrl(url, pair.first, pair.second)
        } else {
            ImageUrlUtils.getSpecifiedSizeUrl(url, DimensionUtils.getScreenWidth(context), DimensionUtils.getScreenHeight(
                context
            ))
        }
        if (!message.isReceivedMsg) {
            val path = attachment.path
            if (!path.isNullOrEmpty()) {
                url = toFileUri(path)
            }
        }
    }
    return url
}

/**
 * Formats a message timestamp as a day label plus a 24-hour time. endTime is the start of today in
 * the default time zone, and startTimeStamp is the start of yesterday. Times from today's start
 * onward, future ones included, read as today; times from yesterday's start read as yesterday;
 * older ones get a medium date in the app's Language setting. Example: a message at 09:05
 * yesterday gives the yesterday string followed by "09:05".
 */
fun formatMessageTime(time: Long): String {
    val date = Date(time)
    val endTime = Calendar.getInstance()
    endTime[Calendar.HOUR_OF_DAY] = 0
    endTime[Calendar.MINUTE] = 0
    endTime[Calendar.SECOND] = 0
    endTime[Calendar.MILLISECOND] = 0
    val endTimeStamp = endTime.timeInMillis
    val startTimeStamp = endTimeStamp - DateUtils.DAY_IN_MILLIS
    val dateStr: String
    if (time >= endTimeStamp) {
        dateStr = ApplicationWrapper.getInstance().getString(StringResources3.common_today)
    } else if (time >= startTimeStamp) {
        dateStr = ApplicationWrapper.getInstance().getString(StringResources3.common_yesterday)
    } else {
        val df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.forLanguageTag(Language.language))
        dateStr = df.format(date)
    }
    // The clock part uses the "HH:mm" pattern with the device default locale, independent of the
    // language used for the date part.
    val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    return "$dateStr $timeStr"
}

/**
 * Turns a local path into a file URI string; an empty path gives null.
 */
fun toFileUri(path: String): String? {
    return if (path.isNullOrEmpty()) null else Uri.fromFile(File(path)).toString()
}

/**
 * Error text for a failed recall: code 508 maps to the revoke-failed string, and any other code,
 * or null, gives the generic failure string.
 */
fun getRevokeErrorMessage(code: Int?): String {
    val resId = when (code) {
        508 -> StringResources3.message_revokeFailed
        else -> StringResources3.common_operationFailed
    }
    return ApplicationWrapper.getInstance().getString(resId)
}

/**
 * When TaskConfigManager has reward text for key, that text is formatted through
 * msg_detail_coin_info and appended to the resource string. When the reward text is null or empty,
 * only the resource string is returned, so the result is never null.
 */
fun buildCoinInfoText(key: String, stringRes: Int): String? {
    var countText = TaskConfigManager.findRewardText(key)
    countText = if (!TextUtils.isEmpty(countText)) {
        ApplicationWrapper.getInstance().getString(StringResources3.msg_detail_coin_info, countText)
    } else {
        null
    }
    return if (!TextUtils.isEmpty(countText)) {
        ApplicationWrapper.getInstance().getString(stringRes) + countText
    } else {
        ApplicationWrapper.getInstance().getString(stringRes)
    }
}

/**
 * Falls back to the resource string when text is null or empty.
 */
fun getTextOrDefault(text: String?, resId: Int): String? {
    return if (TextUtils.isEmpty(text)) ApplicationWrapper.getInstance().getString(resId) else text
}

/**
 * Converts milliseconds to whole seconds, rounding halves away from zero: 1500 gives 2, 1499 gives
 * 1 and -1500 gives -2.
 */
fun durationToSeconds(duration: Long): Long {
    val value = duration / 1000.0

    return BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).toLong()
}
