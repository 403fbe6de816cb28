package unnamed

/**
 * The language the party room screens were opened in, set as a room screen opens.
 */
object LanguageHelper {
    var current: String = ""
        private set

    fun setLanguage(language: String) {
        current = language
    }
}
