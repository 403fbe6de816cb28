/*
 * Chooses which cell renders a decoded top-bar push, recording a show time for it in a lazily
 * created store.
 */
package com.netease.bae.message.impl.topbar2

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.msgbar.DecodeResult
import unnamed.DecodeResultCell
import unnamed.InfoBinder
import unnamed.ReceivedPushViewMeta
import unnamed.TopBarFloatingCallback
import unnamed.TopBarPushTimeStore
import unnamed.TopBarResultCell
import unnamed.ViewFactory
import unnamed.ViewGroupHolder

class TopBarPresenter : ViewFactory<DecodeResult<ReceivedPushViewMeta>> {

    private val presenter: TopBarPushTimeStore by lazy { TopBarPushTimeStore() }
    override fun createDecodedView(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<FrameLayout>,
        touchCallback: TopBarFloatingCallback,
        decodeResult: DecodeResult<ReceivedPushViewMeta>
    ): InfoBinder<DecodeResult<ReceivedPushViewMeta>> {
        // The type "popup" records a normal show time and gets a DecodeResultCell. Every other
        // type records a picture show time and gets a TopBarResultCell.
        if (decodeResult.data.type == "popup") {
            presenter.recordNormalShowTime()
        } else {
            presenter.recordPicShowTime()
        }
        return if (decodeResult.data.type == "popup") DecodeResultCell(
            owner,
            locator
        ) else TopBarResultCell(owner, locator)
    }
}
