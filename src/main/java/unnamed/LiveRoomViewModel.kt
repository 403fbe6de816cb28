/*
 * Holds observable state for data binding: counters, flags and string lists. Each one is a private
 * field with a getter that returns the same instance, so bindings see later changes. Nothing here
 * writes the values; callers set them through the returned observables.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

class LiveRoomViewModel : ObservableViewState2() {

    /**
     * Starts at 0, as an ObservableLong does by default.
     */
    private val duration = ObservableLong()

    fun getDuration(): ObservableLong {
        return duration
    }

    /**
     * Starts at 0.
     */
    private val onlineCount = ObservableInt()

    fun getOnlineCount(): ObservableInt {
        return onlineCount
    }

    /**
     * Starts at 1, not 0.
     */
    private val pageIndex: ObservableField<Int> = ObservableField(1)

    fun getPageIndex(): ObservableField<Int> {
        return pageIndex
    }

    private val loading = ObservableBoolean(false)

    fun getLoading(): ObservableBoolean {
        return loading
    }

    /**
     * Has no explicit default, so it starts false like the other flags.
     */
    private val enabled = ObservableBoolean()

    fun getEnabled(): ObservableBoolean {
        return enabled
    }

    private val muted = ObservableBoolean(false)

    fun getMuted(): ObservableBoolean {
        return muted
    }

    private val selected = ObservableBoolean(false)

    fun getSelected(): ObservableBoolean {
        return selected
    }

    private val micSeats = ObservableString()

    fun getMicSeats(): ObservableString {
        return micSeats
    }

    private val guestList = ObservableString()

    fun getGuestList(): ObservableString {
        return guestList
    }

    private val inviteList = ObservableString()

    fun getInviteList(): ObservableString {
        return inviteList
    }

    private val rankList = ObservableString()

    fun getRankList(): ObservableString {
        return rankList
    }

    private val giftList = ObservableString()

    fun getGiftList(): ObservableString {
        return giftList
    }
}
