package com.netease.cloudmusic.live.demo

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.JobStart
import unnamed.ViewIds
import unnamed.ViewIds5

/** What the party room job tests share: a room another user owns and sits in, and entering it. */
object PartyRooms {

    /** A room: its number, its owner and the owner's cookie. */
    data class Room(val no: Long, val ownerId: String, val owner: String)

    /** Another user creates a room and enters it, so the owner's mic is taken. */
    fun othersRoom(): Room {
        val (ownerId, cookie) = JobStart.otherUser()
        val roomNo = Regex("\"liveRoomNo\":(\\d+)").find(JobStart.read(JobStart.call("gmoyi/room/create?slogan=Owls", cookie)))!!
            .groupValues[1].toLong()
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", cookie).responseCode)
        return Room(roomNo, ownerId, cookie)
    }

    /** Enters the room through the party room route, as a tap on it does; returns the room screen. */
    fun open(roomNo: Long): PartyActivity = enter(roomNo).get()

    /** The same, returning the room screen's controller (see [screen]). */
    fun enter(roomNo: Long): ActivityController<PartyActivity> {
        KRouter.routeInternal(RuntimeEnvironment.getApplication(), "gmoyi://nmy/party/room?liveRoomNo=$roomNo")
        JobStart.settle()
        return screen()
    }

    /** The room screen that the app started last, brought to resumed. */
    fun started(): PartyActivity = screen().get()

    /** The same, as its controller, which takes the screen on as a device does (to destroyed once it has finished). */
    fun screen(): ActivityController<PartyActivity> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<PartyActivity>
        return Robolectric.buildActivity(type, intent).setup().also { JobStart.settle() }
    }

    /** Leaves a room from its menu as a user does, at phone size: a tap on More, then on Leave. */
    fun leave(room: PartyActivity) {
        JobStart.layOut(room)
        JobStart.tap(room.findViewById(ViewIds.iconMore))
        val menu = room.supportFragmentManager.fragments.filterIsInstance<RoomSettingFragment>().single().dialog!!.window!!.decorView
        JobStart.tap(menu.findViewById(R.id.leave))
    }

    /**
     * Says a line in a room's chat as a user does: a tap on the comment bar, the line typed into the input that opens and
     * a tap on its send icon, each at phone size; returns the input.
     */
    fun say(room: Activity, commentBar: View, line: String): EditText {
        JobStart.layOut(room)
        JobStart.tap(commentBar)
        val panel = JobStart.views(room.window.decorView).single { it.id == ViewIds5.keyboardBackground && it.isShown }
        val input = JobStart.views(panel).filterIsInstance<EditText>().single()
        input.setText(line)
        JobStart.settle()
        JobStart.layOut(room)
        JobStart.tap(panel.findViewById(ViewIds5.sendButton))
        return input
    }

    /** The room's online list as a user reads it (JSON). */
    fun online(roomNo: Long, cookie: String): String =
        JobStart.read(JobStart.call("middle/sociallive/room/online/list?liveRoomNo=$roomNo", cookie))

    /** The room's mics as a user's device reads them (JSON). */
    fun mics(roomNo: Long, cookie: String): String =
        JobStart.read(JobStart.call("middle/sociallive/rtc/pos/queue/inner/info?liveRoomNo=$roomNo", cookie))
}
