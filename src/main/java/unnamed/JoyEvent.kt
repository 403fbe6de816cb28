package unnamed

/**
 * Page events the Joy game page reports; value is the name the page sends.
 */
enum class JoyEvent(val value: String) {
    JoyGameLoaded("gameLoaded"),
    JoyGameStart("gameStart"),
    JoyGameOver("gameOver");

    companion object {
        fun of(value: String?): JoyEvent? = values().firstOrNull { it.value == value }
    }
}
