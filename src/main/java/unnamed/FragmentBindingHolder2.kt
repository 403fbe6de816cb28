/*
 * Gives access to a LiveInfoLayoutBinding together with a Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

interface FragmentBindingHolder2 {
    val binding: LiveInfoLayoutBinding
    fun getFragment(): Fragment
}
