package unnamed

/**
 * Hears that an action went through, e.g. a permission was granted. OnActionCallback adds the
 * cancel case.
 */
interface BaseCallback {
    fun onSuccess()
}
