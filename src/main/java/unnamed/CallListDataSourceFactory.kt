/*
 * Supplies ListingViewModel with a CallingListRepo for CallListItem entries keyed by String,
 * created on viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.calling.CallingListRepo
import com.netease.bae.message.impl.session.meta.CallListItem

class CallListDataSourceFactory : ListingViewModel<String, CallListItem>() {

    override fun createListingFactory(): ListingRepository<String, CallListItem> {
        return CallingListRepo(viewModelScope)
    }
}
