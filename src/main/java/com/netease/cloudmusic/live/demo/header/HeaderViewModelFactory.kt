/*
 * Chooses where a header view is attached. LiveRoomHeaderPresenter gets a StatusBarHeaderAttacher,
 * which wraps the height, and every other class gets a DefaultHeaderAttacher; both use the
 * binding's liveContainer.
 */
package com.netease.cloudmusic.live.demo.header

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import unnamed.ViewHost
import unnamed.ViewHostFactory

class HeaderViewModelFactory(private val binding: LiveInfoLayoutBinding) : ViewHostFactory {

    override fun create(clazz: Class<*>): ViewHost {
        return if (clazz == LiveRoomHeaderPresenter::class.java) {
            StatusBarHeaderAttacher(binding.liveContainer)
        } else {
            DefaultHeaderAttacher(binding.liveContainer)
        }
    }

}
