/*
 * Handles a JS-bridge image pick. invoke2 stores the request message, its seq and the
 * needOriginImage flag. accept then receives the chosen paths as JSON, builds ImageItems and hands
 * a copy to a worker thread. There each image's dimensions are read, and unless originals were
 * requested, images over 2000 pixels on a side are downsampled into a JPEG in the cache's
 * imagePicker folder. Results are posted back to the main thread and sent only if their seq still
 * matches the latest request; an empty list or a parsing failure answers with code 500.
 */
package unnamed

import android.text.TextUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.utils.BitmapUtil
import com.netease.cloudmusic.utils.FileUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * description: 图片选择操作处理
 */

class ImagePickHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher), StringPairCallback {

    /**
     * One picked image: original is the source path, and id is the path reported back, replaced by
     * the compressed file's path when one is written.
     */
    inner class ImageItem {
        var id: String? = null
        var original: String? = null
        var width: Int = 0
        var height: Int = 0
    }

    /**
     * Every response, success or 500, is built from the message stored by the latest invoke2.
     */
    private var rpcMessage: NativeRpcMessage? = null
    private var needOriginImage: Boolean = false
    /**
     * Seq of the latest request; deliverProcessedImages drops results whose seq differs.
     */
    private var requestId: Long = 0

    private val imageItems = ArrayList<ImageItem>()

    /**
     * Longest side, in pixels, above which images are downsampled when originals are not
     * requested.
     */
    private val maxImageSize: Int = 2000

    /**
     * Items with neither an original nor an id are skipped; if nothing is left, or building the
     * JSON fails, the reply is code 500 instead of an imageList.
     */
    private fun replyImages(list: List<ImageItem>) {
        if (list.isEmpty()) {
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
            return
        }

        try {
            val images = JSONArray()
            for (imageItem in list) {
                if (TextUtils.isEmpty(imageItem.original) && TextUtils.isEmpty(imageItem.id)) {
                    continue
                }
                val data = JSONObject()
                data.put("id", imageItem.id)
                data.put("original", imageItem.original)
                data.put("width", imageItem.width)
                data.put("height", imageItem.height)
                images.put(data)
            }
            if (images.length() <= 0) {
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
                return
            }
            val result = JSONObject()
            result.put("imageList", images)
            bridge.sendResponse(RpcResult.factory.createData(rpcMessage, result))
        } catch (e: JSONException) {
            e.printStackTrace()
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
        }

    }

    private fun processImagesInBackground(imageItemList: MutableList<ImageItem>, seq: Long) {
        val processedImageList = compressLargeImages(imageItemList)

        // Moves back to the main thread so requestId is compared and the reply sent there rather
        // than on the worker.
        MainThread2.getMainHandler().post {
            deliverProcessedImages(seq, processedImageList)
        }
    }

    private fun deliverProcessedImages(seq: Long, processedImageList: MutableList<ImageItem>) {
        // A newer invoke2 changes requestId, so stale results are discarded. Example: work for seq
        // 5 that finishes after request 6 arrives sends nothing.
        if (requestId == seq) {
            replyImages(processedImageList)
        }
    }

    private fun compressLargeImages(imageItemList: MutableList<ImageItem>): MutableList<ImageItem> {
        val tmp = File(ApplicationWrapper.getInstance().applicationContext.cacheDir.absolutePath + File.separator + "imagePicker")
        if (!tmp.exists()) {
            tmp.mkdirs()
        }

        for (item in imageItemList) {
            val dimensions = BitmapUtil.decodeDimensions(item.original)
            item.width = dimensions.first
            item.height = dimensions.second
            // Example: a 4000x3000 image exceeds 2000 and is decoded against a 2000x2000 target,
            // while a 1800x1200 one keeps its original path and measured size.
            if (!needOriginImage
                            && (item.width > maxImageSize || item.height > maxImageSize)) {

                // 源图片太大, 需要压缩
                val bmp = BitmapUtil.decodeSampledBitmapFromFile(item.original,
                        maxImageSize, maxImageSize, false, true)
                // If decoding fails, the item keeps its original path and measured size.
                bmp ?: continue

                val originName = FileUtils.getFilename(item.original)
                // The path's hash in the name keeps same-named files from different folders apart;
                // the JPEG is saved at quality 80.
                val small = FileUtils.saveBitmap(bmp, 80, tmp.absolutePath + File.separator + originName + "_" + item.original.hashCode() + ".small.jpg")
                // The item switches to the new file only when it was written; id, width and height
                // then describe the compressed copy.
                if (small != null && small.exists()) {
                    item.id = small.absolutePath
                    item.width = bmp.width
                    item.height = bmp.height
                }
            }
        }
        return imageItemList
    }

    private fun processImageList(list: MutableList<ImageItem>, seq: Long) {
        // The list passed in is a copy, so a later accept clearing imageItems does not change a
        // run already in progress.
        MainThread2.runOnWorker({ processImagesInBackground(list, seq) })
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        super.invoke2(rpcMessage)
        this.rpcMessage = rpcMessage
        requestId = rpcMessage.seq
        val params = rpcMessage.params
        params.optInt("maxImageCount", 9)
        needOriginImage = params.optBoolean("needOriginImage")
    }

    /**
     * data is JSON whose imagePathList holds original image paths. Null and empty entries are
     * skipped.
     */
    override fun accept(eventId: String?, data: String?) {

        // Cleared on each call so items from an earlier pick do not carry over.
        imageItems.clear()

        try {
            val imagePathList = JSONObject(data)

            // 拿到的是一个原图地址的数组
            val pathList = imagePathList.optJSONArray("imagePathList")
            if (pathList != null && pathList.length() > 0) {
                val len = pathList.length()
                for (i in 0..(len - 1)) {
                    // JSON null entries are skipped, and empty strings are filtered out below.
                    if (pathList.isNull(i)) {
                        continue
                    }
                    val ori = pathList.getString(i)
                    val path = ori ?: ""
                    if (!path.isEmpty()) {
                        val item = ImageItem()
                        item.id = path
                        item.original = path
                        imageItems.add(item)
                    }
                }
            }

            if (imageItems.isEmpty()) {
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
                return
            }

            // 压缩并返回给H5
            processImageList(ArrayList(imageItems), requestId)
        } catch (e: Exception) {
            // Any exception, including a malformed or null data string, ends in a 500 reply.
            e.printStackTrace()
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
        }


    }

    /**
     * Serves only H5 and RN bundles.
     */
    override fun offer(webType: BundleType?): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
