/*
 * Pages the online-user profiles of a room by sending a room number into the listing pipeline,
 * which is backed by OnlineListingSource.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListingSource

class OnlineListViewModel : ListingViewModel<String?, Profile>() {

    private val pageLiveData = MutableLiveData<Int>()

    override fun createListingFactory(): ListingRepository<String?, Profile> {
        // The source receives viewModelScope, so coroutines it starts there are cancelled when
        // this view model is cleared.
        return OnlineListingSource(viewModelScope, this)
    }

    fun getPageLiveData() = pageLiveData

    /** Lists the online users of the room with this number. */
    fun loadOnlineList(liveRoomNo: String) = submitRequest(liveRoomNo)
}
