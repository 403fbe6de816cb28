/*
 * An immutable image request description built from a loosely typed map, where any entry that is
 * missing or has the wrong type is replaced by a default instead of failing.
 */
package unnamed

data class ImageInfo2(
    val uri: String,
    val uriMutable: Boolean,
    val width: Int,
    val height: Int,
    val scaleType: String,
    val placeholder: String,
    val placeholderScaleType: String,
    val fadeDuration: Int,
    val blurRadius: Int,
    val maxSize: Int,
    val forceStatic: Boolean,
    val smallUri: String,
    val smallMaxSize: Int,
    val smallForceStatic: Boolean,
    val textureId: Long,
) {
    /**
     * Written by hand so that the printed label reads ImageInfo instead of the class name.
     */
    override fun toString(): String =
        "ImageInfo(uri=$uri, uriMutable=$uriMutable, width=$width, height=$height, scaleType=$scaleType" +
            ", placeholder=$placeholder, placeholderScaleType=$placeholderScaleType, fadeDuration=$fadeDuration" +
            ", blurRadius=$blurRadius, maxSize=$maxSize, forceStatic=$forceStatic, smallUri=$smallUri" +
            ", smallMaxSize=$smallMaxSize, smallForceStatic=$smallForceStatic, textureId=$textureId)"

    companion object ImageInfoFactory {
        /**
         * Safe casts treat a wrongly typed value like an absent key: a width given as the string
         * "100", or as a Long, yields 0. Only textureId accepts any Number and converts it to
         * Long. The non-zero defaults are uriMutable true, fadeDuration -1, and maxSize and
         * smallMaxSize 2048.
         */
        fun fromMap(map: Map<String, Any?>): ImageInfo2 {
            return ImageInfo2(
                uri = (map["uri"] as? String) ?: "",
                uriMutable = (map["uriMutable"] as? Boolean) ?: true,
                width = (map["width"] as? Int) ?: 0,
                height = (map["height"] as? Int) ?: 0,
                scaleType = (map["scaleType"] as? String) ?: "",
                placeholder = (map["placeholder"] as? String) ?: "",
                placeholderScaleType = (map["placeholderScaleType"] as? String) ?: "",
                fadeDuration = (map["fadeDuration"] as? Int) ?: -1,
                blurRadius = (map["blurRadius"] as? Int) ?: 0,
                maxSize = (map["maxSize"] as? Int) ?: 2048,
                forceStatic = (map["forceStatic"] as? Boolean) ?: false,
                smallUri = (map["smallUri"] as? String) ?: "",
                smallMaxSize = (map["smallMaxSize"] as? Int) ?: 2048,
                smallForceStatic = (map["smallForceStatic"] as? Boolean) ?: false,
                textureId = (map["textureId"] as? Number)?.toLong() ?: 0L,
            )
        }
    }
}
