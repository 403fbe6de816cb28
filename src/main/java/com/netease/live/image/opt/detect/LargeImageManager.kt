/*
 * Collects image-detection reports, keeps the latest one per URL, and flags those that exceed the
 * configured limits. init stores the Application and saves every change of the toast switch to a
 * preference. It also registers a callback whose reports go through checkImage. checkImage records
 * each report and, in debug builds with the switch on, posts a Toast to the main thread.
 * largeImages re-filters all stored reports on each read.
 */
package com.netease.live.image.opt.detect

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.cloudmusic.utils.AppUtils
import com.netease.live.image.opt.R
import com.netease.live.image.opt.detect.meta.isOutOfLimits
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import unnamed.ImageDetectListener
import unnamed.ImageDetectManager
import unnamed.ImageSizeManager
import unnamed.Logger3
import unnamed.PreferenceDelegate
import unnamed.bytesToMb

object LargeImageManager {

    private lateinit var application: Application

    /**
     * These are the defaults unless init receives a non-null config, and the two sizes are the
     * limits isOutOfLimits compares fileSize and memorySize against.
     */
    private var config = ImageDetectConfig().apply {
            setEnable(true)
        setMaxFileSize(200 * 1024)
        setMaxMemorySize(1024 * 1024)
        setDebug(AppUtils.isAppDebug())
        setCheckFileSize(true)
        setCheckMemorySize(true)
        setCheckViewSize(true)
    }

    /**
     * Read once to seed the toast LiveData, and written back by the observer set up in init.
     */
    private var toastConfig by PreferenceDelegate("toastConfigKey", false)

    private val mainHandler = Handler(Looper.getMainLooper())

    private val infoMap = ConcurrentHashMap<String, ImageDetectInfo>()

    val largeImages: List<ImageDetectInfo> get() {
        val images = mutableListOf<ImageDetectInfo>()
        // Filtering happens at read time, so a changed limit applies to every stored report, and
        // iterating the concurrent map does not fail if checkImage adds entries meanwhile.
        for (image in Collections.list(infoMap.elements())) {
            if (image.isOutOfLimits()) {
                images.add(image)
            }
        }
        return images
    }

    @get:JvmName("toastConfigLiveDataLazy") private val toastConfigLiveData by lazy {
        MutableLiveData<Boolean>(isToastConfigEnabled())
    }

    /**
     * Returns the very same object as toastConfigLiveData, so both getters and setToastEnabled
     * share one LiveData.
     */
    @get:JvmName("toastLiveDataLazy") private val toastLiveData: MutableLiveData<Boolean> by lazy {
        toastConfigLiveData
    }

    fun init(application: Application, config: ImageDetectConfig?) {
        this.application = application
        // Every value set on the shared LiveData, including from setToastEnabled, is written to
        // the preference.
        toastLiveData.observeForever {
            this.setToastConfigEnabled(it)
        }
        config?.run { this@LargeImageManager.config = this }
        ImageDetectManager.registerDetector(this.config, ImageDetectCallback())
        ImageSizeManager.refreshImageSizes()
    }

    fun checkImage(info: ImageDetectInfo?) {
        if (info == null) {
            return
        }
        // A second report for the same url replaces the first, so each URL appears at most once in
        // largeImages.
        infoMap.put(info.url, info)
        Logger3.e("imageimage", info.toString())
        if (info.isOutOfLimits()) {
            Logger3.e("ImageManager", application.getString(R.string.large_image_found_log, info.toString()))
            if (AppUtils.isAppDebug() && toastLiveData.getValue() == true) {
                mainHandler.post {
                    Toast.makeText(application, application.getString(R.string.large_image_found, info.width, info.height, bytesToMb(info.memorySize)), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

    }

    fun getApplication() = application

    fun getMaxFileSize() = config.getMaxFileSize()

    fun getMaxMemorySize() = config.getMaxMemorySize()

    private fun getToastConfigLiveData() = toastConfigLiveData

    fun getToastLiveData() = toastLiveData

    fun setToastEnabled(enabled : Boolean) {
        getToastConfigLiveData()?.value = enabled
    }

    private fun isToastConfigEnabled() = toastConfig

    private fun setToastConfigEnabled(enabled : Boolean) {
        toastConfig = enabled
    }

    class ImageDetectCallback : ImageDetectListener {
        override fun onImageDetected(info: ImageDetectInfo?) {
            checkImage(info)
        }

    }
}
