/*
 * Normalises share content. validate rewrites type in place and always returns true.
 */
package unnamed

class TextInputState(content: ShareContent2) : ShareContent2(content) {

    //类型2缺少图片、类型7缺少视频时视为空内容
    private fun isInputEmpty(): Boolean {
        if (type == 2) {
            if ((imagePath.isNullOrEmpty() && imageUrl.isNullOrEmpty())) return true
        }
        if (type == 7) {
            if (videoUrl.isNullOrEmpty()) return true
        }
        return false
    }

    override fun validate(): Boolean {
        if (isInputEmpty()) type = 3

        // Type 1 also becomes 3, with desc moved into webpageUrl, or an empty string when desc is
        // null. An empty type 2 or 7 has already become 3, so this check skips it.
        if (type == 1) {
            type = 3
            webpageUrl = desc ?: ""
        }
        return true
    }

}
