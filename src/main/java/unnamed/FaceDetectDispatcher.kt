/*
 * Fans each face detection result out to every added listener, in the order they were added.
 */
package unnamed

import com.netease.cloudmusic.media.record.widget.MediaCameraView

/**
 * 描述：聚合、分发人脸检测结果
 */
class FaceDetectDispatcher : MediaCameraView.OnFaceDetectListener {
    private val listeners = mutableListOf<MediaCameraView.OnFaceDetectListener>()

    fun addListener(listener: MediaCameraView.OnFaceDetectListener) {
        // Duplicates are skipped, so a listener added twice is still called once per result.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MediaCameraView.OnFaceDetectListener) {
        listeners.remove(listener)
    }

    /**
     * The same arrays go to each listener, so a change made by one is seen by the next.
     */
    override fun onFaceDetect(faceCount: Int, rects: IntArray?, points: IntArray?) {
        listeners.forEach {
            it.onFaceDetect(faceCount, rects, points)
        }
    }
}
