package unnamed

/**
 * The kind of media a share downloads before handing it to another app.
 */
enum class MediaType2 {
    IMAGE,
    VIDEO,
}
