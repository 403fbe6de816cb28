package unnamed

import android.graphics.Bitmap

/**
 * Blurred backgrounds: StackBlur gives a blurred copy of a bitmap.
 */
class BlurredBackgroundDrawable {

    /**
     * Blurs by averaging each pixel with its neighbours within RADIUS, first along the rows and
     * then along the columns, three times over, which comes close to a gaussian blur. The source is
     * left as it is.
     */
    object StackBlur {
        private const val RADIUS = 8
        private const val PASSES = 3

        fun blur(source: Bitmap): Bitmap {
            val width = source.width
            val height = source.height
            val pixels = IntArray(width * height)
            source.getPixels(pixels, 0, width, 0, 0, width, height)
            val buffer = IntArray(pixels.size)
            repeat(PASSES) {
                boxBlur(pixels, buffer, width, height, 1, width)
                boxBlur(buffer, pixels, height, width, width, 1)
            }
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            return result
        }

        /**
         * Averages runs of [length] pixels that are [step] apart; there are [lines] such runs,
         * starting [lineStep] apart.
         */
        private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
            for (line in 0 until lines) {
                val start = line * lineStep
                for (i in 0 until length) {
                    var a = 0
                    var r = 0
                    var g = 0
                    var b = 0
                    var count = 0
                    val from = maxOf(0, i - RADIUS)
                    val to = minOf(length - 1, i + RADIUS)
                    for (j in from..to) {
                        val color = src[start + j * step]
                        a += color ushr 24
                        r += (color shr 16) and 0xff
                        g += (color shr 8) and 0xff
                        b += color and 0xff
                        count++
                    }
                    dst[start + i * step] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
                }
            }
        }
    }
}
