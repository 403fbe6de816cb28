/*
 * Strips theme wrappers off a Context until it reaches the Activity, Service or Application
 * beneath them.
 */
package com.netease.cloudmusic.utils.ext

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context

fun Context.unwrap(): Context {
    var context = this
    while (context !is Activity && context !is Service && context !is Application) {
        // Only theme wrappers are peeled; any other Context, such as a plain ContextWrapper, is
        // returned as it is.
        context = when(context) {
            is androidx.appcompat.view.ContextThemeWrapper -> context.baseContext.unwrap()
            is android.view.ContextThemeWrapper -> context.baseContext.unwrap()
            else -> return context
        }
    }
    return context
}
