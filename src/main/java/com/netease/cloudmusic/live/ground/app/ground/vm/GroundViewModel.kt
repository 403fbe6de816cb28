package com.netease.cloudmusic.live.ground.app.ground.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.live.ground.app.ground.source.GroundSource
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.BaseViewModel
import unnamed.SourceBuilder
import unnamed.UserSeatState

/**
 * A view model of a mic ground: subclasses only configure how the seats are loaded
 * ([configureSource]); the seats and the current user's seat come from the source built from it.
 */
abstract class GroundViewModel<U : IUser> : BaseViewModel() {

    /** The current user's seat; an empty seat while the user is on none. */
    val selfSeatLive = MutableLiveData<UserSeatState<U>>()

    private val source: GroundSource<U> by lazy {
        SourceBuilder<U>().setSelfLiveData(selfSeatLive).also { configureSource(it) }.build()
    }

    /** The seats by position less the start position. */
    val seatMapLive: LiveData<Map<Int, UserSeatState<U>>>
        get() = source.seatMap

    abstract fun configureSource(builder: SourceBuilder<U>)

    fun dataSource(): GroundSource<U> = source
}
