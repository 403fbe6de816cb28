/*
 * Bridges asynchronous SDK calls to a NimTransCallback by turning each outcome into a NimTransObj
 * reply. Each reply* extension sends a start reply right away. It then registers a RequestCallback
 * on the InvocationFuture that sends one more reply for the outcome: success, failure code or
 * exception. Every reply goes through callbackSafely, so an exception thrown by the receiver is
 * swallowed instead of escaping into the SDK callback. replyError and getExtra are helpers for
 * method handlers: one sends a bare error reply, the other reads typed values out of a request's
 * extras.
 */
package com.netease.cloudmusic.nim.method

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

// requestCode: 1 = request started, 2 = success, 3 = error
fun <T : IMMessage> InvocationFuture<List<T>>.replyMessageList(callback: NimTransCallback){
    // The start reply is dispatched before setCallback is called, so it is sent ahead of any
    // result reply.
    NimTransObj().apply {
        requestCode = 1
        messages = arrayListOf()
    }.let {
        callback.callbackSafely(it)
    }

    setCallback(object : RequestCallback<List<T>> {
        override fun onSuccess(param: List<T>) {
            NimTransObj().apply {
                requestCode = 2
                // The SDK list is copied into a new ArrayList<IMMessage>, which widens T to
                // IMMessage for the messages field.
                messages = arrayListOf<IMMessage>().apply { addAll(param) }
            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onException(e: Throwable?) {
            e?.printStackTrace()
            NimTransObj().apply {
                requestCode = 3
                messages = arrayListOf()
                // The errorMessage extra is added only for a non-null throwable, and e.message
                // itself may still be null.
                if (e != null) {
                    putExtra("errorMessage", e.message)
                }

            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onFailed(code: Int) {
            NimTransObj().apply {
                requestCode = 3
                messages = arrayListOf()
                putExtra("errorCode", code)
            }.let {
                callback.callbackSafely(it)
            }
        }


    })
}

/**
 * Unlike replyMessageList, the SDK result param is ignored. Every reply echoes the given message,
 * or leaves messages unset when it is null.
 */
fun <T> InvocationFuture<T>.replyMessage(callback: NimTransCallback, message: IMMessage?){
    NimTransObj().apply {
        requestCode = 1
        if (message != null) {
            messages = arrayListOf(message)
        }
    }.let {
        callback.callbackSafely(it)
    }
    setCallback(object : RequestCallback<T> {
        override fun onFailed(code: Int) {
            NimTransObj().apply {
                requestCode = 3
                if (message != null) {
                    messages = arrayListOf(message)
                }
                putExtra("errorCode", code)
            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onSuccess(param: T) {
            NimTransObj().apply {
                requestCode = 2
                if (message != null){
                    messages = arrayListOf(message)
                }
            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onException(e: Throwable?) {
            e?.printStackTrace()
            NimTransObj().apply {
                requestCode = 3
                if (message != null) {
                    messages = arrayListOf(message)
                }
                if (e != null) {
                    putExtra("errorMessage", e.message)
                }
            }.let {
                callback.callbackSafely(it)
            }
        }

    })
}

/**
 * Follows the same reply sequence as replyMessage, but echoes contact in recentContacts instead of
 * messages. Success carries no data from param.
 */
fun <T> InvocationFuture<T>.replyRecentContact(callback: NimTransCallback, contact: RecentContact?){
    NimTransObj().apply {
        requestCode = 1
        if (contact != null) {
            recentContacts = arrayListOf(contact)
        }
    }.let {
        callback.callbackSafely(it)
    }
    setCallback(object : RequestCallback<T> {
        override fun onFailed(code: Int) {
            NimTransObj().apply {
                requestCode = 3
                if (contact != null) {
                    recentContacts = arrayListOf(contact)
                }
                putExtra("errorCode", code)
            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onSuccess(param: T) {
            NimTransObj().apply {
                requestCode = 2
                if (contact != null){
                    recentContacts = arrayListOf(contact)
                }
            }.let {
                callback.callbackSafely(it)
            }
        }

        override fun onException(e: Throwable?) {
            e?.printStackTrace()
            NimTransObj().apply {
                requestCode = 3
                if (contact != null) {
                    recentContacts = arrayListOf(contact)
                }
                if (e != null) {
                    putExtra("errorMessage", e.message)
                }
            }.let {
                callback.callbackSafely(it)
            }
        }

    })
}

fun NimTransCallback.callbackSafely(nimTransObj: NimTransObj){
    // Any exception thrown by reply is caught and discarded without logging, so a failing receiver
    // cannot break the SDK callback or the caller.
    kotlin.runCatching {
        reply(nimTransObj)
    }
}

/**
 * Sends an error reply with code 3 and an errorCode extra but no messages, and sends no start
 * reply before it.
 */
fun NimTransCallback.replyError(code: Int) {
    NimTransObj().apply {
        requestCode = 3
        putExtra("errorCode",code)
    }.let {
        callbackSafely(it)
    }
}

/**
 * Returns def when extras is null, the key is missing or its value is null. Otherwise the value is
 * cast to T unchecked, so def must share the stored value's type. Example: with no limit extra and
 * def 50, the result is 50.
 */
fun <T> NimTransObj.getExtra(field: String, def: T) : T {
    val obj = extras?.get(field)
    return if (obj == null) {
        def
    } else {
        obj as T
    }
}
