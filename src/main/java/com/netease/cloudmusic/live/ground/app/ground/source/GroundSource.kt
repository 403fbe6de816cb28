package com.netease.cloudmusic.live.ground.app.ground.source

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.DataEventType
import unnamed.DataFetcher
import unnamed.Resource
import unnamed.SeatStateConverter
import unnamed.SourceOptions
import unnamed.UserSeatState

/**
 * The seats of a mic ground. Users come from [fetcher] (and from single updates such as IM
 * messages); [converter] turns each into its seat state, kept by position less the start
 * position. The current user's seat, or an empty one while the user is on none, goes to
 * [selfLiveData], and the options' selfRole then refreshes that seat's role.
 */
class GroundSource<U : IUser>(
    private val fetcher: DataFetcher<U>,
    private val converter: SeatStateConverter<U>,
    private val selfLiveData: MutableLiveData<UserSeatState<U>>,
    val config: SourceOptions,
) : MicSource<U> {

    private val seats = MutableLiveData<Map<Int, UserSeatState<U>>>()

    val seatMap: LiveData<Map<Int, UserSeatState<U>>>
        get() = seats

    private val handler = Handler(Looper.getMainLooper())
    private val poll = Runnable { reload() }
    private var request: LiveData<Resource<Any, List<U>>>? = null
    private val observer = Observer<Resource<Any, List<U>>> { result ->
        if (result?.status == DataEventType.SUCCESS) {
            updateItems(result.data ?: emptyList(), true)
        }
    }

    /**
     * Fetches the seats again; while enabled, the next fetch follows after the interval.
     */
    fun reload() {
        stop()
        request = fetcher.fetch().also { it.observeForever(observer) }
        if (config.isEnabled && config.interval > 0) {
            handler.postDelayed(poll, config.interval)
        }
    }

    override fun update(user: U) {
        updateItem(user)
    }

    fun updateItem(user: U) {
        updateItems(listOf(user), false)
    }

    /**
     * With [replace] the given users make up all seats; otherwise they take the place of the seats
     * at their positions and the other seats stay.
     */
    fun updateItems(users: List<U>, replace: Boolean) {
        val map = if (replace) mutableMapOf() else (seats.value ?: emptyMap()).toMutableMap()
        users.forEach {
            val seat = converter.convert(it)
            map[seat.turnIndex - config.startPosition] = seat
        }
        seats.value = map
        selfLiveData.value = map.values.firstOrNull { it.isOwner } ?: converter.createEmpty(-1, true)
        config.selfRole?.invoke()
    }

    /**
     * Stops the polling; with [clear] the seats are emptied as well. A fetch under way still lands: a room's
     * entry reloads the seats before the screen resets them for the new room.
     */
    fun reset(clear: Boolean) {
        handler.removeCallbacks(poll)
        if (clear) {
            seats.value = emptyMap()
        }
    }

    fun release() {
        stop()
    }

    private fun stop() {
        handler.removeCallbacks(poll)
        request?.removeObserver(observer)
        request = null
    }
}
