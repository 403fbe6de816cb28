package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.netease.bae.profile.person.meta.AlbumRecord
import com.netease.bae.profile.person.repo.AlbumBrowseViewRepo

/**
 * The album of the person page, scoped to its activity: setting [userId] loads that user's album
 * pages; the page stores the latest [pagedList], and the image browser reads its records.
 */
class ListViewModel : ListingViewModel<String, AlbumRecord>() {

    var userId: String = ""
        set(value) {
            field = value
            submitRequest(value)
        }

    val pagedListLiveData: LiveData<PagedList<AlbumRecord>>
        get() = status

    var pagedList: PagedList<AlbumRecord>? = null

    /** The records loaded so far, or null before the first page. */
    val albums: List<AlbumRecord>?
        get() = pagedList?.filterNotNull()

    fun getAlbumRecords(): List<AlbumRecord> = albums ?: emptyList()

    /** The album's photos for the image browser; the empty "add" record is left out. */
    fun getImageItems(): List<GiftItem> =
        getAlbumRecords().filter { it.viewType == AlbumRecord.AlbumViewType.Normal }.map { GiftItem(it.picUrl) }

    override fun createListingFactory(): ListingRepository<String, AlbumRecord> {
        return AlbumBrowseViewRepo(viewModelScope)
    }
}
