package unnamed

import androidx.lifecycle.viewModelScope

import com.netease.appcommon.picker.meta.MediaInfo
import com.netease.appcommon.picker.vm.MediaListingRepository

class MediaPickerFragment : ListingViewModel<PickerConfig, MediaInfo>() {

    override fun createListingFactory(): ListingRepository<PickerConfig, MediaInfo> {
        // The repository is tied to viewModelScope, so its work is cancelled when the view model
        // is cleared.
        return MediaListingRepository(viewModelScope)
    }

    /**
     * Lists the album and media kind of the config; each new config rebuilds the list.
     */
    fun setPickerConfig(config: PickerConfig) {
        submitRequest(config)
    }

    /**
     * The retry row was tapped: the current list loads again.
     */
    fun handleClick() {
        currentSource?.retry()
    }
}
