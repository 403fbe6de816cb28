package unnamed

/**
 * The storage places that uploads go to: each names the bucket, the file type and the business
 * key that the upload token is asked for with.
 */
object UploadEndpoints {

    private val image = BucketType("bae-image", "image", "image")

    private val video = BucketType("bae-video", "video", "video")

    private val file = BucketType("bae-file", "file", "file")

    private val record = BucketType("bae-audio", "audio", "record")

    private val common = BucketType("bae-common", "common", "common")

    /** Pictures: avatars, chat images and web page uploads. */
    @JvmStatic
    fun defaultEndpoint(): BucketType = image

    @JvmStatic
    fun get(): BucketType = image

    @JvmStatic
    fun imageEndpoint(): BucketType = image

    @JvmStatic
    fun videoEndpoint(): BucketType = video

    @JvmStatic
    fun fileBucketType(): BucketType = file

    @JvmStatic
    fun recordBucketType(): BucketType = record

    /** Anything else: recalled logs and voice messages. */
    @JvmStatic
    fun current(): BucketType = common
}
