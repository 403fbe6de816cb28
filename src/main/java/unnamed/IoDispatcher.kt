package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers that the app's coroutines run on: [io] and its other names for blocking work
 * (network, disk, database), [main] and [dispatcher] for the main thread.
 */
object IoDispatcher {

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun get(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun main(): MainCoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun dispatcher(): MainCoroutineDispatcher = Dispatchers.Main
}
