package com.netease.cloudmusic.common.framework2.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's activities.
 */
abstract class NewActivityBase : AppCompatActivity()
