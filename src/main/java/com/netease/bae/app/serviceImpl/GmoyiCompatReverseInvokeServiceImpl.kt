/*
 * Implements IGmoyiCompatReverseInvokeService by reporting whether a given activity is an instance
 * of the app's MainActivity, subclasses included.
 */
package com.netease.bae.app.serviceImpl

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import biz.IGmoyiCompatReverseInvokeService
import com.netease.bae.MainActivity

@StabilityInferred(parameters = 0)
class GmoyiCompatReverseInvokeServiceImpl : IGmoyiCompatReverseInvokeService{
    override fun isMainActivity(activity: Activity): Boolean = activity is MainActivity
}
