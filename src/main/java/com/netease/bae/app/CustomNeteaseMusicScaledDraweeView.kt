/*
 * Scaled drawee view that runs the parent's init and then sets its animation type to 2;
 * @JvmOverloads provides the one- and two-argument constructors used for layout inflation.
 */
package com.netease.bae.app

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import com.netease.cloudmusic.image.attacher.NeteaseMusicScaledDraweeView

@StabilityInferred(parameters = 0)
class CustomNeteaseMusicScaledDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NeteaseMusicScaledDraweeView(context, attrs) {
    override fun init() {
        super.init()
        setAnimationType(2)
    }
}
