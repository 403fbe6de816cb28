/*
 * Layout item that inflates a user sign binding once, at construction. It fills in the profile,
 * with the anchor flag as online and the special-room flag as verified, and lays the item out at
 * full width with wrapped height.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.databinding.UserSignBinding

class ProfileBanner(
    context: FragmentActivity,
    marginTop: Int,
    private val profile: Profile?,
    private val isAnchor: Boolean,
    private var isSpecialRoom: Boolean = false
) : MarginedLayoutItem<UserSignBinding>(context, marginTop) {

    /**
     * The flags are read only here, so later changes to isSpecialRoom do not reach the binding.
     */
    private val binding: UserSignBinding = UserSignBinding.from(LayoutInflater.from(context)).apply {
        setProfile(this@ProfileBanner.profile)
        setOnline(isAnchor)
        setVerified(this@ProfileBanner.isSpecialRoom)
    }

    override fun getBinding() = binding

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
