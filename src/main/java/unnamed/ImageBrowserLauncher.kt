package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.browser.ImageLocation
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.person.meta.AlbumRecord
import com.sankuai.waimai.router.core.UriRequest

class ImageBrowserLauncher {
    companion object {
        /**
         * The list starts with the profile avatar, if there is one, followed by the album items.
         * The browser opens from the tapped view's on-screen bounds.
         */
        fun openImageBrowser(owner: FragmentActivity, index: Int, view: View) {
            val viewModel =
                ViewModelProvider(owner).get(ListViewModel::class.java)
            val profileViewModel = ViewModelProvider(owner).get(PersonViewModel::class.java)
            val list = arrayListOf<GiftItem>()
            profileViewModel.profile?.avatarImgUrl?.let {
                list.add(GiftItem(it))
            }
            val avatarCount = list.size
            list.addAll(viewModel.getImageItems())
            val request =
                UriRequest(
                    owner, RouteParamUtils.buildPathUri(listOf("commonindex/browser"))
                )
            val location = IntArray(2)
            val profileImage = viewModel.getAlbumRecords().isNotEmpty() && viewModel.getAlbumRecords()[0].viewType == AlbumRecord.AlbumViewType.Empty
            view.getLocationOnScreen(location)
            val config = ImagePickerConfig(1).apply {
                items = list
                // Moves the album index up past the avatar, if there is one, so album index 2 opens
                // item 3. An index of -1 opens item 0. When the first album record is Empty, it
                // holds no image, so the index moves down by one for it.
                this.index = when {
                    index == -1 -> 0
                    profileImage -> index - 1 + avatarCount
                    else -> index + avatarCount
                }
            }
            request.putExtra("location", ImageLocation(view.width, view.height, location[0], location[1]))
            request.putExtra("title_type", "type_title_and_save")
            request.putExtra("extra_show_image", config)
            KRouter.route(request)
        }
    }
}
