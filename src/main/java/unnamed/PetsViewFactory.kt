/*
 * Builds a PetsPendentHolder from a host fragment and the live info binding, passing both straight
 * to its constructor.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentHolder

class PetsViewFactory {
    fun createPetsPanel(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): PetsPendentHolder {
        return PetsPendentHolder(host, binding)
    }
}
