package unnamed

/**
 * An activity that relays its activity results to the callbacks registered here.
 */
interface ActivityHost {
    fun clearAll()

    fun addCallback(callback: ActivityResultCallback)

    fun removeCallback(callback: ActivityResultCallback)
}
