/*
 * Shows the profile background in the message detail screen. It observes profile data on a view
 * model shared through the activity. When user info arrives, it shows itself with a 100dp avatar
 * url, and bindMeta loads that url as a blurred image. The host fragment must be attached and have
 * a view when this is constructed, because init calls requireActivity and viewLifecycleOwner.
 */
package unnamed

import androidx.lifecycle.ViewModelLazy
import com.facebook.drawee.generic.RoundingParams
import com.netease.bae.message.databinding.AvatarOnlyBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.MsgDetailBaseFragment
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class ProfileAvatarPlugin(host: MsgDetailBaseFragment, locator: ViewGroupHolder<*>, source: Int) :
    PluginHolder<AvatarOnlyBinding, String>(
        locator,
        host.viewLifecycleOwner
    ) {

    /**
     * This holds the source passed in; bindMeta checks it only for the value 2.
     */
    private val sourceType: Int
    private val viewModelLazy: Lazy<MessageDetailViewModel2>

    init {
        this.sourceType = source
        val activity = host.requireActivity()
        // The store and factory come from the activity, so this resolves the same view model
        // instance as other fragments of that activity. This line must run before the observe call
        // below, because viewModel reads this lazy.
        this.viewModelLazy = ViewModelLazy<MessageDetailViewModel2>(
            MessageDetailViewModel2::class,
            storeProducer = { activity.viewModelStore },
            factoryProducer = { activity.defaultViewModelProviderFactory })
        // Show the avatar once a profile with user info arrives
        viewModel.profileData.observe(host.viewLifecycleOwner) {
            // Profiles without userBase are ignored, so the plugin stays hidden until a complete
            // profile arrives.
            if (it?.userBase != null) {
                showOrHide(
                    true, ImageUrlUtils.getSpecifiedSizeUrl(
                        it.userBase?.avatarImgUrl, dp(100), dp(100), 50
                    )
                )
            }
        }
    }

    override fun bindMeta(meta: String, isChange: Boolean) {
        super.bindMeta(meta, isChange)
        // For source 2 the top corners are rounded to 8dp and the bottom corners stay square.
        if (sourceType == 2) {
            getBinding()?.avatar?.hierarchy?.roundingParams =
                RoundingParams.fromCornersRadii(dpF(8), dpF(8), 0f, 0F)
        }
        ServiceFacade.getService(IImage::class.java).apply {
            // The meta string is the image url, and 8 is passed as the blur argument. If the
            // binding is missing, a null view is passed.
            loadBlurImage(getBinding()?.avatar, meta, 8)
        }
    }

    /**
     * This is a getter rather than a stored value, so declaring it after init is fine; each read
     * goes through the lazy.
     */
    private val viewModel get() = this.viewModelLazy.value

    override fun getLayoutId() = LayoutIds2.message_detail_bg
}
