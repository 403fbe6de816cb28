/*
 * Checks that a picked picture is uploaded and sent as an image message, and that a later text
 * from the peer shows in the same chat. The test opens the chat and taps the image entry, which
 * starts ImagePickerActivity. It writes a 6×4 PNG to the cache and hands that file back to the
 * chat as the picker's result. It waits until the IM server has the message, reads the uploaded
 * image back from its URL, and then pushes the peer's answer while home is in front.
 */
package com.netease.bae.message.impl.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.netease.appcommon.picker.ImagePickerActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.settle
import unnamed.GiftItem
import unnamed.RouteParamUtils
import unnamed.ViewIds3
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ChatImageTest {

    @Test
    fun pictureGoesUpAndThePeersAnswerComesIn() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val (peer, _) = JobStart.otherUser()
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // the image entry opens the picker; the user picks one picture
        chat.findViewById<View>(ViewIds3.image)!!.performClick()
        settle()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, pick?.component?.className)
        val picture = File(app.cacheDir, "chat.png")
        // The 6-pixel width is the value read back from the uploaded file later; PNG is lossless,
        // so the quality argument of 100 does not change the pixels.
        picture.outputStream().use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("res_data", arrayListOf(GiftItem("file://" + picture.path))))

        // the picture goes up to the storage, and the message that the IM server takes carries its address
        var last: RecentContact? = null
        // Upload and send finish asynchronously, so the last message is read up to 30 times, and
        // settle is called only while it is not yet success. After 30 rounds the assertions below
        // check whatever was read last, and a null contact fails at !!.
        repeat(30) {
            last = NimStandIn.get().recentContact(peer, SessionTypeEnum.P2P)
            if (last?.msgStatus != MsgStatusEnum.success) settle()
        }
        assertEquals(MsgTypeEnum.image, last!!.msgType)
        assertEquals(MsgStatusEnum.success, last!!.msgStatus)
        // The attachment is cast to ImageAttachment, and its URL is fetched with ImageIO; a width
        // of 6 shows that the stored image is the picked picture.
        val url = (last!!.attachment as ImageAttachment).url
        assertEquals(6, ImageIO.read(URL(url)).width)

        // the user goes back to the messages tab, which keeps the IM's messages coming in; the peer's answer reaches the chat
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        // Home is brought in front of the chat, but the test keeps its reference to the chat
        // activity and later searches the chat's window.
        settle()
        JobStart.next(MainActivity::class.java)
        // Setting fromAccount to the peer makes the message an incoming one from the peer rather
        // than one this user sent.
        NimStandIn.receive(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "nice picture").apply { fromAccount = peer })
        settle()
        assertNotNull(JobStart.find(chat.window.decorView, "nice picture"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
