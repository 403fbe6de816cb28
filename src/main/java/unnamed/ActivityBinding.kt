/*
 * Bundles a FragmentActivity host with its ActivityVchatBinding as one value.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding

class ActivityBinding(
    val host: FragmentActivity,
    val binding: ActivityVchatBinding
)
