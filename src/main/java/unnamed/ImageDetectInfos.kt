/*
 * Converts a map of image extras into an ImageDetectInfo by matching six known keys and copying
 * their values. Unknown keys are ignored, and an empty map yields an info with default values.
 */
package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo

class ImageDetectInfos {
    companion object {

        fun toImageDetectInfo(extras: Map<String, Any>): ImageDetectInfo {
            val info = ImageDetectInfo()
            if (extras.isEmpty()) {
                return info
            }
            val iterator: Iterator<Map.Entry<String, Any>> = extras.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value1) = iterator.next()
                // Each value is turned into text first, so the numeric fields are parsed from its
                // string form.
                val value = value1.toString()
                when (key) {
                    "encoded_size" -> {
                        // A missing or non-integer value gives 0. For example, "2048" gives 2048,
                        // while "12.5", "abc" or "3000000000" (too large for Int) give 0.
                        info.fileSize = value.toIntOrNull() ?: 0
                    }
                    "bitmap_config" -> {
                        info.bitmapConfig = value
                    }
                    "image_format" -> {
                        info.format = value
                    }
                    "encoded_width" -> {
                        info.width = value.toIntOrNull() ?: 0
                    }
                    "encoded_height" -> {
                        info.height = value.toIntOrNull() ?: 0
                    }
                    "uri_source" -> {
                        info.url = value
                    }
                }
            }
            return info
        }
    }
}
