package unnamed

open class RetainedConfig : MediaState() {
    /**
     * Superclass init runs first, so these values override MediaState's.
     */
    init {
        paused = true
        audiblePlayer = true
        loaded = true
    }
}
