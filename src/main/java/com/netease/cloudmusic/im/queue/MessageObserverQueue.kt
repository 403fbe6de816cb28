/*
 * Bridges the IM service's LiveData stream into a handler pipeline: setActive(true) subscribes to
 * the configured message types and setActive(false) tears the subscription down. Each delivered
 * message passes through handle, where accept filters it, transform maps it to OUT, and a non-null
 * result goes to emit. Messages that arrive while inactive are dropped rather than held.
 */
package com.netease.cloudmusic.im.queue

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.IIMService
import unnamed.QueueableHandler
import unnamed.ServiceLocator

abstract class MessageObserverQueue<IN : AbsMessage, OUT>(private vararg val types: Int) : QueueableHandler<IN, OUT> {

    private var active = false

    /**
     * Changes the flag without subscribing or unsubscribing; after setActiveFlag(true), a later
     * setActive(true) returns early and no subscription is made.
     */
    fun setActiveFlag(value: Boolean) {
        active = value
    }

    open fun setActive(value: Boolean) {
        if (active == value) {
            return
        }

        if (value) {
            mediator = observeMessages(*types)
            mediator?.also {
                // observeForever has no lifecycle owner, so the removeObserver call below is the
                // only thing that detaches it.
                observe3(it, observer)
            }
        } else {
            mediator?.run {
                removeObserver(observer)
                unobserve(this, *types)
            }
            mediator = null
        }

        active = value
    }

    override fun handle(msg: IN) {
        if (active && accept(msg)) {
            transform(msg)?.also {
                emit(it)
            }
        }
    }

    protected abstract fun transform(msg: IN): OUT?

    protected abstract fun emit(meta: OUT)

    protected abstract fun accept(msg: IN): Boolean

    protected open fun observe3(mediator: MediatorLiveData<AbsMessage>, ob: Observer<AbsMessage>) {
        mediator.observeForever(ob)
    }

    private var mediator: MediatorLiveData<AbsMessage>? = null
    /**
     * The cast is unchecked, so the subscribed types must only deliver IN instances.
     */
    private val observer = Observer<AbsMessage> {
        if (it != null) {
            @Suppress("UNCHECKED_CAST")
            handle(it as IN)
        }
    }

    open fun observeMessages(vararg types: Int): MediatorLiveData<AbsMessage>? {
        return ServiceLocator.service(IIMService::class.java).observeMessage(*types)
    }

    open fun unobserve(ob: MediatorLiveData<AbsMessage>, vararg types: Int) {
        ServiceLocator.service(IIMService::class.java).unobserveMessage(ob, *types)
    }
}
