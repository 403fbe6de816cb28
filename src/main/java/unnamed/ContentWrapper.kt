/*
 * Copies a ShareContent2 and limits what counts as valid to two type values.
 */
package unnamed

class ContentWrapper(content: ShareContent2) : ShareContent2(content) {

    /**
     * Type 2 passes with a non-empty imagePath or imageUrl, and type 7 with a non-empty videoUrl;
     * any other type, or missing or empty fields, fails.
     */
    override fun validate(): Boolean {
        if (type == 2) {
            if (imagePath!=null && imagePath!!.isNotEmpty()) {
                return true
            }else if (imageUrl!=null && imageUrl!!.isNotEmpty()) {
                return true
            }
        }
        if (type == 7) {
            if (videoUrl!=null && videoUrl!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }
}
