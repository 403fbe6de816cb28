package unnamed

/**
 * What a hybrid page (web or flutter) tells the screen or dialog that hosts it: its URL, load
 * progress and state, full screen and modal changes, and that it wants to close. A host reacts
 * to the ones it needs; finish closes it.
 */
interface ActivityCallbacks2 {

    fun finish()

    fun onUrlChanged(url: String) {}

    fun onLoadProgress(progress: Int) {}

    fun onProgressChanged(progress: Int) {}

    fun onLoadingChanged(loading: Boolean) {}

    fun onFullscreenChanged(fullscreen: Boolean) {}

    fun onModalChanged(isModal: Boolean) {}

    fun onClose() {}

    fun onCloseRequested() {}
}
