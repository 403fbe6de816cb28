package unnamed

/**
 * Callbacks from a Joy game page to the app.
 */
interface GameBridge {
    fun onGameRecharge(gameId: String)

    fun onJoyEvent(event: JoyEvent)

    fun onGameCommand(command: Int)

    fun onUnloadGame()

    fun onGameError(errorCode: Int)

    fun onGameSoundPlay(sound: String, loop: Boolean, tag: String, flag: Boolean, level: Int)
}
