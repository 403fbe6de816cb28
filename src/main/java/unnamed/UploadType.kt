package unnamed

/**
 * Where recalled logs are uploaded: the home storage or the overseas (S3) one.
 */
enum class UploadType {
    HOME,
    ABROAD
}
