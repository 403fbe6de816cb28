/*
 * Builds CenterWebPresenter instances for the center web container and chooses the decorator by an
 * integer scene code. Scene 2 gets a NativeDecorator presenter with no listener. Any other code
 * gets a LiveInfoDecorator presenter whose listener logs game lobby enter and leave events tagged
 * with the room number.
 */
package com.netease.cloudmusic.live.demo.room.centerweb

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.GameLobbyLogger
import unnamed.CenterWebPresenter
import unnamed.LiveInfoDecorator
import unnamed.NativeDecorator
import unnamed.PluginListener

class WebPluginFactory {

    /**
     * Fetched once at construction; the listener reads currentLiveRoomNo each time it fires, so
     * each log uses the room number current at that moment.
     */
    private val roomDetail = RoomDetailViewModel.instance()

    private fun createSceneWebPlugin(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): CenterWebPresenter {
        val presenter = CenterWebPresenter(
            LiveInfoDecorator(binding, binding.webContainer),
            host,
        ).apply {
            setListener(
                PluginListener {
                    // A true flag is logged as leaving the lobby and false as entering it.
                    if (it) {
                        GameLobbyLogger.reportLeaveLobby(roomDetail.currentLiveRoomNo.toString())
                    } else {
                        GameLobbyLogger.reportEnterLobby(roomDetail.currentLiveRoomNo.toString())
                    }
                }
            )
        }
        return presenter
    }

    private fun createNativeWebPlugin(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): CenterWebPresenter {
        val presenter = CenterWebPresenter(
            NativeDecorator(binding, binding.webContainer),
            host,
        )
        return presenter
    }

    fun createWebPlugin(
        host: Fragment,
        binding: LiveInfoLayoutBinding,
        scene: Int
    ): CenterWebPresenter {
        // The controllers pass 1 and 2; any value other than 2, including unknown ones, gets the
        // lobby-logging scene plugin.
        return when (scene) {
            2 -> {
                createNativeWebPlugin(host, binding)
            }
            else -> {
                createSceneWebPlugin(host, binding)
            }
        }
    }

    companion object
}
