package com.netease.core.zxing.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.R

/**
 * The take-picture screen: once the camera may be used it shows [TakePictureFragment] with the
 * intent's extras (PICTURE_WIDTH, PICTURE_HEIGHT, PREVIEW_WIDTH, PREVIEW_HEIGHT, PICTURE_FOLDER);
 * the saved picture's path and size come back as the result (PICTURE, PICTURE_WIDTH,
 * PICTURE_HEIGHT).
 */
open class TakePictureActivity : CaptureActivity() {

    override fun openCamera() {
        showContentFragment()
    }

    open fun showContentFragment() {
        val fragment: Fragment = TakePictureFragment()
        intent?.extras?.let {
            fragment.arguments = Bundle(it)
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_zxing_container, fragment)
            .commit()
    }
}
