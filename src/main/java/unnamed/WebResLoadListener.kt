package unnamed

/**
 * Told once a requested web resource has loaded, or the step at which loading it failed.
 */
interface WebResLoadListener {
    fun onSuccess()

    fun onError(step: String)
}
