/*
 * Listing view model for home items filtered by a FilterConfig, loaded through OnlineRepo bound to
 * viewModelScope so its work ends when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.OnlineRepo

class HomeFilterViewModel2 : ListingViewModel<FilterConfig, HomeItem>() {

    override fun createListingFactory(): ListingRepository<FilterConfig, HomeItem> {
        return OnlineRepo(viewModelScope)
    }

}
