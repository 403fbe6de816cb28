/*
 * Pairs a host Fragment with its LiveInfoLayoutBinding and holds no logic.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

class FragmentBindingHolder(val host:Fragment,val binding: LiveInfoLayoutBinding){

}
