package unnamed

import com.netease.cloudmusic.live.demo.player.PlayerViewModel

class PlayerControllerImpl : GameSoundPlayer {
    /**
     * Looked up on every call rather than cached, so each operation uses whatever the factory
     * returns at that moment.
     */
    private fun getInstance(): PlayerViewModel {
        return PlayerViewModel.factory.getInstance()
    }

    override fun stopAll() {
        getInstance().stopAllEffects()
    }

    override fun play(id: Int, name: String?, duration: Int, useSpeaker: Boolean) {
        getInstance().playGameSound(id, name, duration, useSpeaker)
    }

    override fun stop(id: Int) {
        getInstance().stopEffect(id)
    }
}
