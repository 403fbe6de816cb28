package unnamed

interface ExtensibleRequest : Cloneable, DurationSource, EventSink, StartupTracker {
    fun getExtras(): Map<String, String>
    fun finishUnexpected(action: Action<Unit>)
    fun onEvent(startupPageTracker: StartupPageTracker)
    /**
     * Widens clone to public so callers can copy a request.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
    fun putExtra(key: String, value: String)
}
