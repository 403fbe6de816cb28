/*
 * Starts sending an image from a file path, running the upload in this view model's scope so it
 * stops when the model is cleared.
 */
package com.netease.bae.message.impl.team.vm

import androidx.lifecycle.viewModelScope

import com.netease.bae.message.impl.team.send.img.ImageUploader

import unnamed.BaseViewModel
import unnamed.ImageMessageSender

class ImageSendViewModel : BaseViewModel() {
    fun sendImage(path: String, sender: ImageMessageSender) {
        ImageUploader(viewModelScope, sender).sendImage(path) {
            // The uploader's callback value becomes the sender's send listener.
            sender.setSendListener(it)
        }
    }
}
