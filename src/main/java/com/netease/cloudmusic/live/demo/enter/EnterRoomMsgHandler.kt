/*
 * Feeds user-enter chat messages into a priority dispatch queue and controls when that queue is
 * active. A message passes accept only if it carries a user, then transform turns it into a
 * PriorEnter for the one registered LevelEnterBanner server. Activity follows the entry state
 * shown by RoomDetailViewModel, and the attach block turns the queue off when the application is
 * in the foreground.
 */
package com.netease.cloudmusic.live.demo.enter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.enter.meta.PriorEnter
import com.netease.cloudmusic.live.demo.enter.server.LevelEnterBanner
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.PriorEnterItem
import unnamed.RoomEntryState
import unnamed.ServerDispatchQueue
import unnamed.ViewHostFactory

class EnterRoomMsgHandler(
    host: Fragment,
    factory: ViewHostFactory
) : ServerDispatchQueue<UserEnterRoomImMsg, PriorEnter, PriorEnterItem<out ViewDataBinding>>(
    11215
) {
    private val roomDetail = RoomDetailViewModel.instance()

    init {
        host.viewLifecycleOwner.run {
            // The banner receives the fragment's view lifecycle owner and a view host the factory
            // builds for LevelEnterBanner's class.
            servers.add(
                LevelEnterBanner(
                    this@EnterRoomMsgHandler,
                    factory.create(LevelEnterBanner::class.java),
                    this
                )
            )

            // Observing with the view lifecycle owner stops updates once the fragment's view is
            // destroyed.
            roomDetail.roomInfoDisplayLive.observe(this) { pm: RoomEntryState ->
                onEnterStateChanged(pm)
            }

            attach {
                when {
                    ApplicationWrapper.getInstance().isForeground() -> setActive(false)
                }
            }
        }
    }

    private fun onEnterStateChanged(entryState: RoomEntryState) {
        setActive(entryState.enter)
    }

    override fun transform(msg: UserEnterRoomImMsg): PriorEnter {
        // Every entry gets priority 0 and keeps the message time as its receive time; the !!
        // throws for a message without a user, which accept rejects.
        return PriorEnter(msg.user!!, 0, msg.time)
    }

    override fun accept(msg: UserEnterRoomImMsg): Boolean {
        return msg.user != null
    }
}
