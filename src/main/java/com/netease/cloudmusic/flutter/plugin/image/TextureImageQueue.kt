/*
 * Bounded FIFO of ImageTexture instances that owns what it holds. Overflow and clear dispose
 * textures, while poll hands one back without disposing it.
 */
package com.netease.cloudmusic.flutter.plugin.image

import java.util.LinkedList

internal class TextureImageQueue(private val maxSize: Int) {
    private val images = LinkedList<ImageTexture>()

    /**
     * With maxSize 2, a third offer disposes the oldest texture. With maxSize 0, the new texture
     * is disposed at once.
     */
    fun offer(textureImage: ImageTexture) {
        images.addLast(textureImage)
        if (images.size > maxSize) {
            images.pollFirst()?.dispose()
        }
    }

    fun clear() {
        images.forEach {
            it.dispose()
        }
        images.clear()
    }

    fun poll(): ImageTexture? {
        return images.pollFirst()
    }
}
