/*
 * View model for the home list, typed by FilterConfig? and HomeItem, whose listing comes from a
 * CityRepo bound to viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.CityRepo

class HomeFilterViewModel : ListingViewModel<FilterConfig?, HomeItem>() {

    init {
        // observeForever takes no lifecycle owner, so this observer stays registered for as long
        // as result exists.
        result.observeForever { onFilterLoaded(it) }
    }

    private fun onFilterLoaded(fk: Resource2<*>) {
        // Any error result marks startup monitoring invalid with a fixed reason string.
        if (fk.isError) {
            StartUpMonitor.markInvalid("home list load failed")
        }
    }

    override fun createListingFactory(): ListingRepository<FilterConfig?, HomeItem> {
        return CityRepo(scope = viewModelScope)
    }

}
