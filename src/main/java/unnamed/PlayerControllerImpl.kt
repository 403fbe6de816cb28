/*
 * Implements GameSoundPlayer by forwarding each call to the PlayerViewModel from
 * PlayerViewModel.get(). That view model is fetched anew on every call rather than cached.
 */
package unnamed

import com.netease.cloudmusic.live.demo.player.PlayerViewModel

class PlayerControllerImpl : GameSoundPlayer {
    private fun getInstance(): PlayerViewModel {
        return PlayerViewModel.get()
    }

    override fun stopAll() {
        getInstance().stopAllEffects()
    }

    override fun play(name: Int, url: String, volume: Int, loop: Boolean) {
        getInstance().playGameSound(name, url, volume, loop)
    }

    override fun stop(id: Int) {
        getInstance().stopEffect(id)
    }
}
