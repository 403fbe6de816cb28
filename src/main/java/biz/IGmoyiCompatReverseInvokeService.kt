/*
 * Declares one query that reports whether a given activity counts as the main one.
 */
package biz

import android.app.Activity

import com.netease.cloudmusic.INoProguard

interface IGmoyiCompatReverseInvokeService : INoProguard {

    fun isMainActivity(activity: Activity): Boolean
}
