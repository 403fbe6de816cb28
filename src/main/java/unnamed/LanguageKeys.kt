package unnamed

/**
 * The groups of room strings the client asks the server for, in the current language; the answer
 * fills LanguageMapHolder, which messages and notices read by key.
 */
object LanguageKeys {
    private val keys = listOf("chatRoom")

    fun getKeys(): List<String> = keys
}
