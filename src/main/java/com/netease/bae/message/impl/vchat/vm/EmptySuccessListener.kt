/*
 * A BaseCallback whose onSuccess ignores the result and does nothing.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.BaseCallback

class EmptySuccessListener : BaseCallback {

    override fun onSuccess() {

    }
}
