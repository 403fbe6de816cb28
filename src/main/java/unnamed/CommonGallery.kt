package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The app's image picker as a service: CommonGalleryFacadeInit registers CommonGalleryImpl under
 * this type.
 */
interface CommonGallery {
    fun launch(activity: FragmentActivity, showImage: ImagePickerConfig, rpcSeq: String?)
}
