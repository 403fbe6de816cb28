package com.netease.appcommon.webview.service

import android.app.Activity
import com.netease.cloudmusic.INoProguard

interface IFeedWebService : INoProguard {
    /**
     * Opens the photos of a feed from a web page, showing pictures[index] first.
     */
    fun feedDetailOpenPhotos(
        activity: Activity, id: String, likeCount: Long, liked: Boolean,
        pictures: List<String?>, index: Int, userJson: String,
    )

    /**
     * A web page deleted the feed with this id; the feed lists drop it.
     */
    fun notifyFeedDelete(id: String)
}
