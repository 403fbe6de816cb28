/*
 * Builds a FamilyNotifyBinder for a fragment and its live info layout binding, and each call makes
 * a new instance.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.family.holder.FamilyNotifyBinder

class FamilyHolderFactory {

    fun createHolder(host: Fragment, binding: LiveInfoLayoutBinding): FamilyNotifyBinder {
        return FamilyNotifyBinder(host,binding)
    }

}
