/*
 * List view model for profile visitors, keyed by String. Its listing comes from a
 * ProfileVisitorsRepo tied to the view model's coroutine scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.profile.meta.ProfileVisitorItem
import com.netease.bae.profile.visitor.ProfileVisitorsRepo

class ProfileVisitorListViewModel : ListingViewModel<String, ProfileVisitorItem>() {

    override fun createListingFactory(): ListingRepository<String, ProfileVisitorItem> {
        return ProfileVisitorsRepo(viewModelScope)
    }

}
