package unnamed

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.netease.bae.message.impl.detail.official.OfficialMessageListing
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.meta.Profile

/**
 * The official account page's messages: pages of the account's session, holding only the types
 * the page shows, for the account given to loadAccount.
 */
class OfficialMessageViewModel : ListingViewModel<String, SingleMessage>() {

    val pagedList: LiveData<PagedList<SingleMessage>>
        get() = getStatus()

    /**
     * The state of the latest page load, without its items.
     */
    val loadState: LiveData<Resource2<Unit>> by lazy {
        getResult().map { Resource2(it.status, Unit, it.error) }
    }

    val headerVisible = LifeLiveData<Boolean>()

    val profile = MutableLiveData<Profile?>()

    override fun createListingFactory(): ListingRepository<String, SingleMessage> =
        OfficialMessageListing(viewModelScope)

    fun loadAccount(accId: String) {
        submitRequest(accId)
    }
}
