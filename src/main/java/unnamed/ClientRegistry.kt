package unnamed

/**
 * Holds the info dispatchers that are handed each incoming IM message.
 */
interface ClientRegistry {
    fun addClient(client: InfoDispatcher)

    fun removeClient(client: InfoDispatcher)
}
