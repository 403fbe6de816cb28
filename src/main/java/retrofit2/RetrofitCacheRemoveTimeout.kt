/*
 * Suspending entry point that also makes RetrofitCache schedule its timeout.
 */
package retrofit2

@Suppress("unused")
internal suspend fun removeTimeout() {
    RetrofitCache.scheduleTimeout()
}
