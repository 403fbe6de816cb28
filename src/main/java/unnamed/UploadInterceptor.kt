package unnamed

/**
 * Decides, before each monitor log upload, whether it is held back.
 */
interface UploadInterceptor {
    fun shouldIntercept(): Boolean
}
