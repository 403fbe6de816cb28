/*
 * Suspending entry point that makes RetrofitCache schedule its timeout.
 */
package retrofit2

@Suppress("unused")
internal suspend fun insertTimeout() {
    RetrofitCache.scheduleTimeout()
}
