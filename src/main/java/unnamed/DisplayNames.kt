package unnamed

/**
 * Fixed image addresses that layouts bind without a variable: the empty-list picture and the
 * cover picture.
 */
object DisplayNames {
    @JvmStatic
    fun getEmptyImageUrl(): String = "https://cdn.example/obj/imagelistempty.png"

    @JvmStatic
    fun getCoverUrl(): String = "https://cdn.example/obj/imagecover.png"
}
