/*
 * Gift helpers for a room. One turns a send record into a locally generated chat gift message.
 * Another opens the gift panel through the router, building the receiver list from the room
 * creator and the seated users. The third draws a circular avatar bitmap sized to a Lottie image
 * asset. openGiftPanel reads the mic view model's current room state and seat map, so it does
 * nothing until room detail is loaded.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieImageAsset
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.heatup.gift.impl.meta.GiftScene
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Source

/**
 * Builds a message marked generated, stamped with the current time and a count of 1, sent from the
 * session profile to every user in users. A null nickname or avatar becomes an empty string.
 */
fun GiftSendInfo.toChatGiftMessage(): ChatGiftMessage {
    val chatGiftMessage = ChatGiftMessage()

    chatGiftMessage.time = System.currentTimeMillis()
    chatGiftMessage.generated = true
    chatGiftMessage.targets = this.users
        .map {
            GiftUser(it.userIdStr).apply {
                nickname = it.nickname ?: ""
                avatarImgUrl = it.avatarUrl ?: ""
            }
        }
    chatGiftMessage.number = 1
    chatGiftMessage.batch = this.batch
    chatGiftMessage.gift = this.gift
    chatGiftMessage.user = Session.profile

    return chatGiftMessage
}

internal fun openGiftPanel(
    context: FragmentActivity?,
    initReceiver: Profile? = null,
    initGiftId: Long = 0L,
    tabGift: Int = 0,
    source: String = "VOICE_ROOM"
) {
    if (context == null) {
        return
    }
    val micViewModel = MicViewModel.obtainForActivity(context)
    // Returns silently when the room state or its detail has not been loaded yet.
    val detail = micViewModel.roomStateLive.value?.detail ?: return
    // Keeps only seat states whose count equals 3; the result is null when the seat map is null.
    val speakers: ArrayList<UserSeatState<MicMeta>>? = micViewModel.seatMapLive.value
        ?.let { userSeatStates ->
            val result = ArrayList<UserSeatState<MicMeta>>()
            userSeatStates.values.forEach userSeatStates@ { userSeatState ->
                if (userSeatState.count != 3) {
                    return@userSeatStates
                }
                result.add(userSeatState)
            }
            result
        }
    // Sets the host flags on the detail's creator object itself, so the change remains on that
    // profile.
    val creator = detail.creator.apply {
        isHost = true
        isInSpecialRoom = detail.isSpecial
    }

    var defaultSendTarget = initReceiver ?: creator

    val giftReceivers = ArrayList<Profile>()
    // The creator always comes first in the receiver list, whether seated or not.
    giftReceivers.add(0, creator)

    var creatorOnStage = false

    speakers?.forEach { userSeatState ->
        val userInRoom = userSeatState.user.user
        if (userInRoom != null) {
            if (userInRoom.userId == creator.userId) {
                //host上麦
                creatorOnStage = true
            } else {
                //特殊处理下, 临时借住下
                userInRoom.intimacy = userSeatState.user.position.toFloat()
                // Before being added, the seated user's intimacy is overwritten with its seat
                // position.
                giftReceivers.add(userInRoom)
            }
        }
    }

    // An explicit receiver is appended if it is missing and stays the send target.
    if (initReceiver != null) {
        //确保初始接收者在送礼列表中
        if (!giftReceivers.any { profile ->
                initReceiver.userId == profile.userId
            }) {
            giftReceivers.add(initReceiver)
        }
    } else {
        //默认选中第一个非自己、非房主的用户（房主在麦上且自己不是房主时除外）
        val defaultReceiver = giftReceivers.firstOrNull {
            !it.isMe && it.userId != creator.userId
        }

        // Example: creator seated and viewer not the creator, so the target stays the creator. If
        // the creator is not seated, the target becomes the first other seated user, when one
        // exists.
        if ((!creatorOnStage || creator.isMe) && defaultReceiver != null) {
            defaultSendTarget = defaultReceiver
        }
    }

    // A zero gift id is replaced by getLastId for VOICE_ROOM, whatever the source argument is.
    val targetGiftId = if (initGiftId == 0L) {
        ServiceFacade.getService(IGiftService::class.java)
            .getLastId("VOICE_ROOM", 0)
    } else {
        initGiftId
    }

    val builder = RouteRequest(context, RouteParamUtils.buildPathUri(listOf("action/gift")))
    builder.putExtra("extra_send_target", defaultSendTarget)
    builder.putExtra("EXTRA_ALL_TARGETS", giftReceivers)
    builder.putExtra("EXTRA_SELECTED_ID", targetGiftId)
    builder.putExtra("EXTRA_GIFT_TAB", tabGift)
    builder.putExtra("EXTRA_GIFT_SOURCE", Source(source).apply {
        sourceId = detail.id.toString()
    })
    // Only FAMILY_GROUP_CHAT maps to the family chat scene; any other source, including the
    // default, uses the room scene.
    builder.putExtra(
        "EXTRA_GIFT_SCENE",
        when (source) {
            "FAMILY_GROUP_CHAT" -> GiftScene.FamilyChat.value
            else -> GiftScene.Room.value
        }
    )
    builder.putExtra("startTime", SystemClock.elapsedRealtime())
    builder.setFlags(3)

    KRouter.route(builder)
}

/**
 * Returns null for a missing or recycled avatar or a missing asset. Otherwise it draws a white
 * circle on a new asset-sized bitmap, then draws the avatar into a layer saved with a SRC_IN
 * paint. On restore, only the pixels inside the circle remain.
 */
internal fun makeCircleAvatar(avatarBitmap: Bitmap?, asset: LottieImageAsset?): Bitmap? {
    if (avatarBitmap == null || avatarBitmap.isRecycled || asset == null) {
        return null
    }

    var avatar: Bitmap = Bitmap.createBitmap(
        asset.width,
        asset.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(avatar)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.isDither = true
    paint.color = Color.WHITE
    val radius = minOf(avatar.width, avatar.height) / 2f

    canvas.drawCircle(
        avatar.width / 2f,
        avatar.height / 2f,
        radius,
        paint
    )

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    canvas.saveLayer(
        0f,
        0f,
        avatar.width.toFloat(),
        avatar.height.toFloat(),
        paint
    )

    // Cleared so the avatar draws into the layer without SRC_IN.
    paint.xfermode = null

    // One uniform factor taken from the widths, keeping aspect ratio; for example, a 200-wide
    // asset and a 100-wide avatar give 2. A scaled avatar taller than the asset is cut off at the
    // bottom.
    val scaleFactor = avatar.width * 1.0f / avatarBitmap.width
    canvas.scale(scaleFactor, scaleFactor)

    canvas.drawBitmap(avatarBitmap, 0f, 0f, paint)
    canvas.restore()
    return avatar
}
