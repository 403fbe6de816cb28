/*
 * Detects screenshots by watching the internal and external MediaStore image tables with
 * ContentObservers that run on a dedicated HandlerThread. On each change notification it reads the
 * newest image row and calls it a screenshot when it is recent and its path contains a screenshot
 * keyword. Each path found this way is reported once to weakly held callbacks. bindObserver sets
 * up the resolver, thread and observers for the first callback, and unBind tears them down after
 * the last callback is removed. The synchronized methods guard the callback and path lists, which
 * the work thread and the calling threads share.
 */
package com.netease.cloudmusic.utils.screenshot

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.WindowManager
import java.lang.ref.WeakReference
import unnamed.Logger

/**
 * 截屏Observer
 */
object ScreenShotObserver {
    private const val TAG = "ScreenShotObserver"

    // 截屏监听的开始时间，仅供超过此时间的媒体检查
    private var mStartListenTime = 0L
    private var mInternalImageObserver: MediaContentObserver? = null
    private var mExternalImageObserver: MediaContentObserver? = null
    private var mContentResolver: ContentResolver? = null
    /**
     * Its looper delivers the observer callbacks, so queries and callbacks run off the main
     * thread.
     */
    private var mWorkThread: HandlerThread? = null
    private var mWorkHandler: Handler? = null

    /**
     * 读取媒体数据库时需要读取的列
     */
    private val MEDIA_IMAGE_PROJECTIONS = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT
    )

    /**
     * 检测路径名是否包含这些关键字决定是否是屏幕截图
     */
    private val KEYWORDS_SCREEN_SHOT = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "截图"
    )

    /**
     * References are weak, so a callback that is never unbound can still be garbage collected;
     * bindObserver and unBind prune the cleared entries.
     */
    private val mScreenshotCallbackRefs = ArrayList<WeakReference<IScreenshotCallback>>()

    // 屏幕真实的宽高
    private var mRealHeight = -1
    private var mRealWidth = -1
    /**
     * Paths already reported, oldest first, kept to at most 20 by checkHasCallback.
     */
    private val mHasCallbackImagePaths = ArrayList<String>()

    /**
     * 是否已经回调过，对于刚判断为截屏并且已经回调过的图片不再回调
     */
    @SuppressLint("MagicNumberError")
    private fun checkHasCallback(path: String): Boolean {
        if (mHasCallbackImagePaths.contains(path)) return true

        // At 20 entries the five oldest are dropped before the add, so the list goes from 20 to 15
        // and then to 16.
        if (mHasCallbackImagePaths.size >= 20) {
            for (i in 0..4) {
                mHasCallbackImagePaths.removeAt(0)
            }
        }
        mHasCallbackImagePaths.add(path)
        return false
    }

    /**
     * 判断是否为截屏
     *
     * @param path          路径
     * @param dateTaken     拍摄时间（毫秒时间戳）
     * @return 是否为截屏
     */
    @SuppressLint("MagicNumberError")
    private fun checkScreenShot(path: String?, dateTaken: Long): Boolean {
        if (path == null) return false
        // A dateTaken of 0 or less skips the time check, so the path alone decides.
        if (dateTaken > 0) {
            // 如果图片拍摄时间小于开启监听时间或拍摄时间是10秒以前的
            if (dateTaken < mStartListenTime || System.currentTimeMillis() - dateTaken > 10000) {
                return false
            }
        }

        // Lowercasing lets the Latin keywords match in any case, so "Screenshots/a.png" matches
        // "screenshot".
        val lowerPath = path.toLowerCase()
        // 判断图片路径是否包含这些关键字，如果包含，则判定为截屏
        for (keyWord in KEYWORDS_SCREEN_SHOT) {
            if (lowerPath.contains(keyWord)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取屏幕真实的分辨率
     */
    @SuppressLint("TryCatchExceptionError")
    private fun getRealScreenSize(context: Context) {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()

            // getRealMetrics reports the full display size, without subtracting the system bars.
            display.getRealMetrics(displayMetrics)

            mRealWidth = displayMetrics.widthPixels
            mRealHeight = displayMetrics.heightPixels

        } catch (e: Exception) {
            // Any failure leaves both sizes at -1, which marks them as unknown.
            mRealWidth = -1
            mRealHeight = -1
        }

    }

    @SuppressLint("TryCatchExceptionError")
    private fun handleMediaContentChange(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // Reads only the newest row by DATE_ADDED. One change notification is treated as one
            // new image.
            // From API 30 the media provider rejects a limit in the sort order, so the sort and
            // limit go in query arguments there.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mContentResolver?.query(
                    contentUri, MEDIA_IMAGE_PROJECTIONS, Bundle().apply {
                        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED))
                        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                        putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    }, null
                )
            } else {
                mContentResolver?.query(
                    contentUri, MEDIA_IMAGE_PROJECTIONS, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                )
            }
            // Nothing happens if the resolver is null, as it is after the last unBind, or if the
            // table has no rows.
            if (cursor != null && cursor.moveToFirst()) {
                val path = cursor
                    .getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                val dateTaken = cursor
                    .getLong(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
                    )
                val width = cursor
                    .getInt(
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                    )
                val height = cursor.getInt(
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
                )
                var uri: Uri? = null
                // A row Uri is built only for the external table on API 29 and above; in every
                // other case uri stays null. For example, _ID 42 gives EXTERNAL_CONTENT_URI/42.
                if (contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    val id =
                        "" + cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    val appendedPath = id
                    uri = Uri.withAppendedPath(
                        contentUri,
                        appendedPath
                    )
                }
                handleMediaRowData(path, dateTaken, width, height, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Synchronized with bindObserver and unBind, so the lists are not changed while this runs on
     * the work thread.
     */
    @Synchronized
    private fun handleMediaRowData(path: String?, dateTaken: Long, width: Int, height: Int, uri: Uri?) {
        if (checkScreenShot(path, dateTaken)) {
            // path is non-null here because checkScreenShot returns false for null.
            if (!checkHasCallback(path!!)) {
                for (screenshotCallbackRef in mScreenshotCallbackRefs) {
                    val screenshotCallback = screenshotCallbackRef.get()
                    // Callbacks run on the work thread. References that have been cleared are
                    // skipped here, not removed.
                    screenshotCallback?.screenshotTaken(path, uri, width, height)
                }
            } else {
                Logger.e(TAG, "picture already listened  $path $dateTaken")
            }
        } else {
            Logger.e(TAG, "not a screenshot $path $dateTaken")
        }
    }

    @Synchronized
    fun bindObserver(context: Context, callback: IScreenshotCallback) {
        var hasContain = false

        // Setup runs only when the list is empty: for the first callback, or again after unBind
        // has cleared everything.
        if (mScreenshotCallbackRefs.size == 0) {
            // Images taken before this moment are rejected by checkScreenShot.
            mStartListenTime = System.currentTimeMillis()
            getRealScreenSize(context.applicationContext)
            mContentResolver = context.applicationContext.contentResolver

            mWorkThread = HandlerThread("ScreenShotObserver")
            mWorkThread?.let { workThread ->
                workThread.start()
                mWorkHandler = Handler(workThread.looper)

                // API 29 及以上同时监听子 Uri 的变化
                val permissionRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

                mInternalImageObserver = MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mWorkHandler)
                mExternalImageObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mWorkHandler)
                // A SecurityException is printed and skips any registration not yet made; the
                // callback is still added below.
                try {
                    mContentResolver!!.registerContentObserver(
                        mInternalImageObserver?.contentUri!!,
                        permissionRequired,
                        mInternalImageObserver!!
                    )
                    mContentResolver!!.registerContentObserver(
                        mExternalImageObserver?.contentUri!!,
                        permissionRequired,
                        mExternalImageObserver!!
                    )
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }
        }

        // One pass prunes cleared references and looks for this callback, so binding the same
        // callback twice adds it only once.
        val iterator = mScreenshotCallbackRefs.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.get() == null) {
                iterator.remove()
                continue
            }
            if (next.get() == callback) hasContain = true
        }

        if (!hasContain) mScreenshotCallbackRefs.add(WeakReference(callback))
    }

    @Synchronized
    fun unBind(screenshotCallback: IScreenshotCallback) {

        // Removes this callback and any cleared references in a single pass.
        val iterator = mScreenshotCallbackRefs.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.get() == null || next.get() == screenshotCallback) {
                iterator.remove()
            }
        }

        // Teardown happens only once no callbacks remain.
        if (mScreenshotCallbackRefs.size > 0) return

        try {
            mContentResolver?.let { contentResolver ->
                mInternalImageObserver?.let { contentResolver.unregisterContentObserver(it) }
                mExternalImageObserver?.let { contentResolver.unregisterContentObserver(it) }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        mScreenshotCallbackRefs.clear()
        mContentResolver = null
        mInternalImageObserver = null
        mExternalImageObserver = null
        // quit drops any messages still queued on the work looper, so pending changes are not
        // handled.
        mWorkThread?.quit()
        mWorkHandler = null
        mWorkThread = null
    }

    /**
     * 截屏回调
     */
    interface IScreenshotCallback {
        /**
         * @param screenshotPath 截图的绝对路径
         * @param uri 媒体文件的uri，用于作用域存储使用
         * @param width 图片宽
         * @param height 图片高
         */
        fun screenshotTaken(screenshotPath: String?, uri: Uri?, width: Int, height: Int)
    }

    /**
     * Forwards each change on its table to handleMediaContentChange on the handler's thread and
     * ignores selfChange.
     */
    private class MediaContentObserver(val contentUri: Uri, handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            handleMediaContentChange(contentUri)
        }
    }

}
