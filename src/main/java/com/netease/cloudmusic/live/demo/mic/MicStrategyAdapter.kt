/*
 * Chooses which mic-seat holder the plugin base shows. The adapter starts by watching room state;
 * on its first emission it subscribes once to mic users, game-mic enablement, pk state and pk
 * enabled. Every later change recomputes a holder type by priority and passes it to dispatch.
 * createHolder turns each type into a holder built from the self seat, a matching layout strategy
 * from MicLayoutStrategies, and the host fragment.
 */
package com.netease.cloudmusic.live.demo.mic

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel
import com.netease.cloudmusic.live.demo.mic.game.MicGameGroupHolder
import com.netease.cloudmusic.live.demo.mic.pk.PartyPkGroundGroup
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.mic.privacy.PrivacyMicHolder
import com.netease.cloudmusic.live.demo.mic.v2.MicGroundGroupV2
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import unnamed.ConfigSwitches
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.Logger3
import unnamed.MicPluginBase
import unnamed.UserSeatState

class MicStrategyAdapter(val binding: LiveInfoLayoutBinding, private val host: Fragment) :
    MicPluginBase<MicMeta>(MicViewModel.obtain()) {

    private val roomDetailViewModel: RoomDetailViewModel =
        RoomDetailViewModel.of(host)
    private val micViewModel: MicViewModel = MicViewModel.obtain()
    private val enterViewModel: EnterViewModel = EnterViewModel.getInstance()
    private val gameMicViewModel: RoomGameMicViewModel = RoomGameMicViewModel.obtain()
    private val pkInfoViewModel: PkInfoViewModel = PkInfoViewModel.create()
    /**
     * Keeps repeated room state emissions from registering the four observers again. After the
     * first emission, later ones only refresh.
     */
    private var observersAdded = false
    /**
     * The strategies are built on the first createHolder call, so the binding's container is only
     * touched at that point.
     */
    private val layoutStrategies: MicLayoutStrategies by lazy {
        MicLayoutStrategies(binding)
    }

    init {
        // Observes with the fragment's view lifecycle owner, so the host's view must exist when
        // this adapter is constructed.
        micViewModel.roomStateLive.observe(
            host.viewLifecycleOwner
        ) { observeViewModels() }
    }

    companion object {
        private const val TAG = "jdoe"
    }

    private fun observeViewModels() {
        if (observersAdded) {
            refreshMicStrategy()
            return
        }
        observersAdded = true
        micViewModel.micUsersLive.observe(host.viewLifecycleOwner) { refreshMicStrategy() }
        gameMicViewModel.micEnabled.observe(host.viewLifecycleOwner) { refreshMicStrategy() }
        pkInfoViewModel.stateLiveData.observe(host.viewLifecycleOwner) { refreshMicStrategy() }
        // Of the four sources, only pk enabled uses observeWithNoStick; the other three use plain
        // observe.
        pkInfoViewModel.pkEnabledLiveData.observeWithNoStick(host.viewLifecycleOwner) {
            refreshMicStrategy()
        }
    }

    // Holder types: 0 empty, 1 default, 2 game, 3 pk, 4 privacy
    private fun refreshMicStrategy(isEmptyMic: Boolean = false) {
        if (isEmptyMic) {
            Logger3.e(TAG, "micstrategy_empty")
            dispatch(0)
        } else {
            val gameState = gameMicViewModel.micEnabled.value
            // Both values are nullable, so only an explicit true selects the privacy or game
            // branch.
            val privacy = roomDetailViewModel.isPartyRoomLive.value
            // Priority is privacy, then pk, then game, then default. For example, a party room
            // with game mic enabled dispatches 4, not 2.
            when {
                privacy == true -> {
                    Logger3.e(TAG, "micstrategy_privacy")
                    dispatch(4)
                }

                pkInfoViewModel.shouldFinishPk() -> {
                    Logger3.e(TAG, "micstrategy_inpk")
                    dispatch(3)
                }

                gameState == true -> {
                    Logger3.e(TAG, "micstrategy_game")
                    dispatch(2)
                }

                else -> {
                    Logger3.e(TAG, "micstrategy_other,state:1")
                    dispatch(1)
                }
            }
        }
    }

    /**
     * Type 1 uses the chat-top layout, 2 the alternate chat-top layout, 3 the pk layout and 4 the
     * low-top layout. Any other type, including 0, gets an EmptyViewHolder.
     */
    override fun createHolder(holderType: Int): InfoBinder<Map<Int, UserSeatState<MicMeta>>> {
        return when (holderType) {
            1 -> {
                // A config switch decides between MicGroundGroupV2 and MicGroundGroup; both get
                // the same seat, layout and host.
                if (ConfigSwitches.micGroundV2Enabled()) MicGroundGroupV2(
                    micViewModel.selfSeat,
                    layoutStrategies.chatTopLayout,
                    host
                )
                else
                    MicGroundGroup(
                        micViewModel.selfSeat,
                        layoutStrategies.chatTopLayout,
                        host
                    )
            }

            2 -> {
                MicGameGroupHolder(
                    micViewModel.selfSeat,
                    layoutStrategies.chatTopAltLayout,
                    host
                )
            }

            3 -> {
                PartyPkGroundGroup(
                    micViewModel.selfSeat,
                    layoutStrategies.pkGroundLayout,
                    host
                )
            }

            4 -> {
                PrivacyMicHolder(
                    micViewModel.selfSeat,
                    layoutStrategies.lowTopLayout,
                    host
                )
            }

            else -> {
                EmptyViewHolder()
            }
        }
    }

    /**
     * Returns false for every holder type.
     */
    override fun isFixedHolder(holderType: Int): Boolean {
        return false
    }
}
