/*
 * Buffers and replays game sound effects around playback and mute changes, driving a
 * GameSoundPlayer. onPlayingChanged stops all sounds and starts a delay phase in which
 * onStatusReport only queues effects. onMutedChanged ends that phase and replays the queue through
 * onStatusReport. playingMap ties each url hash to the id last used to play it, so a later stop
 * report can stop that sound.
 */
package unnamed

import android.os.SystemClock

class GameSoundEffectManager(private val gameSoundPlayer: GameSoundPlayer?) : PlaybackListener {
    private var isDelay = false
    private val effects = HashSet<GamePlayEffect>()
    private var startTime = 0L
    private var endTime = 0L
    private var playingId = 0
    private val playingMap = HashMap<Int, Int>()

    override fun onPlayingChanged(playing: Boolean) {
        startTime = SystemClock.uptimeMillis()
        gameSoundPlayer?.stopAll()
        if (playing) {
            effects.clear()
            playingMap.clear()
            playingId = 0
        }
        isDelay = true
    }

    override fun onMutedChanged(muted: Boolean) {
        if (muted) {
            effects.clear()
        }
        endTime = SystemClock.uptimeMillis()
        isDelay = false
        effects.filter {
            // If more than 5000 ms passed since the last playing change, only looping effects are
            // replayed. For example, start 1000 and end 7000 keep only loops, while end 4000
            // replays all.
            if (endTime - startTime > 5000) {
                it.loop == true
            } else {
                true
            }
        }.toList().also { effects.clear() }.forEach {
            onStatusReport(it.name, it.play ?: true, it.url, it.loop ?: false, it.volume ?: 100)
        }
    }

    override fun onStatusReport(name: String?, play: Boolean, url: String?, loop: Boolean, volume: Int) {
        if (play) {
            val effect = GamePlayEffect(name, play, url, loop, volume, playingId)
            val key = (url?.hashCode() ?: 0)
            playingMap[key] = playingId
            // The id is stored before the increment, so play uses playingId - 1 to reach that same
            // id.
            playingId++
            if (isDelay) {
                effects.add(effect)
                return
            }
            if (loop) {
                effects.add(effect)
            }
            Logger3.e("PlayerViewModel", "name:$name, play:$play, url:$url, loop:$loop, volume:$volume, hashCode:${playingId}")
            if (name == null) return
            if (url == null) return
            gameSoundPlayer?.play(playingId - 1, url, volume, loop)
        } else {
            val key = (url?.hashCode() ?: 0)
            val id = playingMap[key] ?: return
            gameSoundPlayer?.stop(id)
            effects.iterator().let {
                while (it.hasNext()) {
                    if (it.next().url == url) {
                        it.remove()
                    }
                }
            }
        }
    }

    override fun onReset() {
        isDelay = true
        onPlayingChanged(false)
    }
}
