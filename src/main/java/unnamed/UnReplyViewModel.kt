package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session2.meta.SessionViewMeta
import com.netease.bae.message.impl.session2.unreply.UnReplyListRepo

/**
 * The list of unreplied sessions, one page loaded from the session host by UnReplyListRepo.
 */
class UnReplyViewModel : ListingViewModel<Any, SessionViewMeta>() {

    override fun createListingFactory(): ListingRepository<Any, SessionViewMeta> =
        UnReplyListRepo(viewModelScope)
}
