/*
 * Three sharing commands: start, stop, and stop together with a reset of the replay cache.
 */
package unnamed

enum class SharingCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
