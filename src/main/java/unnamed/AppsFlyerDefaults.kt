package unnamed

/**
 * Defaults of the install attribution values kept in the "appsflyer" preferences.
 */
object AppsFlyerDefaults {
    /** The media source of an install that no campaign brought. */
    const val MEDIA_SOURCE = "organic"
}
