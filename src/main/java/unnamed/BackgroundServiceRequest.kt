/*
 * Holds a longitude and a latitude, both as private strings.
 */
package unnamed

data class BackgroundServiceRequest(
    private val lon: String,
    private val lat: String,
)
