/*
 * MediaState that starts out paused, visible and already loaded.
 */
package unnamed

open class RetainedConfig : MediaState() {
    init {
        isPaused = true
        visible = true
        isLoaded = true
    }
}
