/*
 * Supplies a listing view model keyed by a nullable FilterConfig whose repository is a BeautyRepo
 * given this view model's viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.BeautyRepo

class HomeFilterListProvider: ListingViewModel<FilterConfig?, HomeItem>() {

    override fun createListingFactory(): ListingRepository<FilterConfig?, HomeItem> {
        return BeautyRepo(viewModelScope)
    }
}
