/*
 * Texture view that takes the video's content size and scale type for its layout. It hands out one
 * Surface per available surface texture, cached until clearSurface is called.
 */
package com.netease.play.video

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import com.netease.play.ui.LiveScalableTextureView

class SimpleTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LiveScalableTextureView(context, attrs, defStyleAttr) {

    private var cachedSurface: Surface? = null

    fun setVideoSize(width: Int, height: Int, scaleType: LiveScalableTextureView.ScaleType) {
        contentWidth = width
        contentHeight = height
        this.scaleType = scaleType
        requestLayout()
        invalidate()
    }

    /**
     * Created on first call; returns null while no surface texture is available.
     */
    fun getSurface(): Surface? {
        if (cachedSurface == null && surfaceTexture != null) {
            cachedSurface = Surface(surfaceTexture)
        }
        return cachedSurface
    }

    fun clearSurface() {
        cachedSurface = null
    }

    /**
     * Null when no surface texture exists yet.
     */
    fun getSurfaceHashCode() = surfaceTexture?.hashCode()
}
