/*
 * Lists HomeItem entries from a GoddessListRepo tied to viewModelScope, so repository work ends
 * when this view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.GoddessListRepo

class HomeItemViewModel : ListingViewModel<Any, HomeItem>() {

    override fun createListingFactory(): ListingRepository<Any, HomeItem> {
        return GoddessListRepo(viewModelScope)
    }

}
