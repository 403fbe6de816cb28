/*
 * Creates a new PlayerFragmentController bound to the given host Fragment on every call.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController

class PlayerTextureFactory {

    fun createTexturePlayer(host: Fragment): PlayerFragmentController {
        return PlayerFragmentController(host)
    }
}
