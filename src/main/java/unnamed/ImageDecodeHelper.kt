/*
 * Reads image dimensions, decodes downsampled bitmaps and picks file names for content URIs, file
 * URIs or plain paths. decodeBitmap sends content URIs under scoped storage to decodeSampledBitmap
 * and everything else to BitmapUtil's file decoder. decodeSampledBitmap reads the raw bounds and
 * fits the target size to the image's aspect ratio. It then decodes with a sample size, scales to
 * the exact target and rotates by the EXIF orientation. It returns null when decoding or scaling
 * fails.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.Pair
import androidx.annotation.RequiresApi
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.BitmapUtil
import com.netease.cloudmusic.utils.FileUtils
import java.io.IOException
import timber.log.Timber

/**
 * 帮忙解码和压缩图片的
 */
class ImageDecodeHelper {

    companion object {
        fun getImageSize(path: String): Pair<Int, Int> {
            val uri = Uri.parse(path)
            // Content paths are read through the application's content resolver and file URIs
            // through their path part. Any other string is treated as a raw filesystem path.
            return if (path.isContentPath()) {
                BitmapUtil.decodeDimensions(ApplicationWrapper.getInstance().contentResolver, uri)
            } else if (path.isFilePath()) {
                BitmapUtil.decodeDimensions(uri.path ?: "")
            } else {
                BitmapUtil.decodeDimensions(path)
            }
        }

        fun decodeBitmap(path: String, maxImageSize: Int, isExactlySizeFromClip: Boolean = false): Bitmap? {
            val uri = Uri.parse(path)
            // Content paths without scoped storage fall to the last branch and are decoded as a
            // plain path string.
            return if (path.isContentPath() && MediaUriHelper.isScopedStorage()) {
                decodeSampledBitmap(
                    ApplicationWrapper.getInstance().contentResolver,
                    uri,
                    maxImageSize,
                    maxImageSize,
                    isExactlySizeFromClip
                )
            } else if (path.isFilePath()) {
                BitmapUtil.decodeSampledBitmapFromFile(uri.path, maxImageSize, maxImageSize, false, true)
            } else {
                BitmapUtil.decodeSampledBitmapFromFile(path, maxImageSize, maxImageSize, false, true)
            }
        }

        @RequiresApi(Build.VERSION_CODES.N)
        fun decodeSampledBitmap(
            contentResolver: ContentResolver,
            imageUri: Uri,
            inReqWidth: Int,
            inReqHeight: Int,
            isExactlySizeFromClip: Boolean,
        ): Bitmap? {
            var reqWidth = inReqWidth
            var reqHeight = inReqHeight
            var bitmap: Bitmap? = null

            // 先获取图片宽高
            val tempOptions: BitmapFactory.Options = BitmapFactory.Options()
            tempOptions.inJustDecodeBounds = true

            try {
                // This pass only fills outWidth and outHeight, since with inJustDecodeBounds the
                // returned bitmap is null. A failed open is printed and leaves the bounds unread.
                contentResolver.openInputStream(imageUri)
                    .use {
                        bitmap = BitmapFactory.decodeStream(
                            it,
                            null,
                            tempOptions
                        )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tempOptions.let {
                val rawHeight: Int = it.outHeight
                val rawWidth: Int = it.outWidth
                Timber.d("compress raw w = $rawWidth h = $rawHeight")

                // Unless the size was fixed by a clip, the target box shrinks to the image's
                // ratio. An image already inside the box keeps its size: 800x600 in a 1080 box
                // stays 800x600. A 4000x3000 image has ratio 1.33 > 1, so the height becomes
                // 1080/4000*3000 = 810. A 3000x4000 image gets width 810 instead.
                if (!isExactlySizeFromClip) {
                    val originRatio = rawWidth.toFloat() / rawHeight.toFloat()
                    val exactSizeRatio = reqWidth.toFloat() / reqHeight.toFloat()
                    // 限制图片大小时 以尺寸接近目标尺寸为准 自适应
                    if (reqHeight >= rawHeight && reqWidth >= rawWidth) {
                        reqWidth = rawWidth
                        reqHeight = rawHeight
                    } else if (originRatio < exactSizeRatio) {
                        reqWidth = (reqHeight.toFloat() / rawHeight.toFloat() * rawWidth.toFloat()).toInt()
                    } else if (originRatio > exactSizeRatio) {
                        reqHeight = (reqWidth.toFloat() / rawWidth.toFloat() * rawHeight.toFloat()).toInt()
                    }
                }

                // Calculate inSampleSize
                it.inSampleSize = BitmapUtil.calculateInSampleSize(it, reqWidth, reqHeight)
            }

            tempOptions.inJustDecodeBounds = false
            tempOptions.inDither = false
            // 16 KB scratch buffer for the decoder.
            tempOptions.inTempStorage = ByteArray(16 * 1024)
            // The stream is reopened because the bounds pass consumed the first one.
            try {
                contentResolver.openInputStream(imageUri).use {
                    bitmap = BitmapFactory.decodeStream(
                        it,
                        null,
                        tempOptions
                    )
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bitmap == null) {
                return null
            }

            var scaledBitmap: Bitmap? = null
            try {
                // Scales to the computed size. With isExactlySizeFromClip the requested box is
                // used unchanged, whatever the image's ratio.
                scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap!!,
                    reqWidth,
                    reqHeight,
                    true
                )
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }

            if (scaledBitmap == null) {
                return null
            }

            // createScaledBitmap can hand back the same object when the size already matches, so
            // the source is recycled only when a new bitmap was made.
            if (scaledBitmap != bitmap) {
                bitmap!!.recycle()
            }

            try {
                // The EXIF data comes from a third stream on the application resolver. A null
                // stream makes the method return null.
                val inputStream = ApplicationWrapper.getInstance().contentResolver.openInputStream(imageUri) ?: return null
                val media = inputStream.use { ExifInterface(it) }
                val orientation = media.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                //根据exif 中的orientation信息调整方向
                val matrix = Matrix()
                // Only 90, 180 and 270 rotations change the matrix. Mirrored and undefined
                // orientations keep the identity.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                    else -> {  }
                }
                // Rotating by 90 or 270 swaps the sides, e.g. 810x1080 becomes 1080x810.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
                Timber.d("compress w = ${scaledBitmap.width} h = ${scaledBitmap.height}")
            } catch (e: IOException) {
                // Only an IOException is caught here, and then the unrotated scaled bitmap is
                // returned.
                e.printStackTrace()
            }

            return scaledBitmap
        }

        /**
         * Under scoped storage every path gets the current time in milliseconds as its name.
         * Without scoped storage so does a content path. File URIs use their path's file name, and
         * other strings are treated as raw paths.
         */
        fun getFileName(path: String) = if (MediaUriHelper.isScopedStorage())
            System.currentTimeMillis().toString()
        else when {
            path.isFilePath() -> FileUtils.getFilename(Uri.parse(path).path)
            path.isContentPath() -> System.currentTimeMillis().toString()
            else -> FileUtils.getFilename(path)
        }

    }
}
