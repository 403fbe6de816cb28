/*
 * Base fragment for one user's feed page. onCreate reads the "userId" argument, compares it with
 * the session user id to set isSelf, sets up a popup window, and enables the feed adapter only
 * when the feed is the viewer's own. Subclasses read the id through getUserId2 when they load
 * data.
 */
package com.netease.bae.feed.impl.personal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netease.bae.feed.impl.BaseFeedsFragment
import com.netease.bae.feed.impl.vm.FeedsViewModel
import com.netease.cloudmusic.core.ISession
import unnamed.ServiceFacade

abstract class FeedsPersonalBaseFragment<T : FeedsViewModel<*>>: BaseFeedsFragment<T>() {

    private var userId: String? = null

    private var isSelf: Boolean = false

    private val popupWindow = PopupWindow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString("userId")
        // This is plain string equality. If the argument is missing, userId stays null, so isSelf
        // is true only if the session id is also null.
        isSelf = userId == ServiceFacade.get(ISession::class.java).getStrUserId()

        // The popup is focusable and touchable outside its bounds, and it has a transparent
        // background drawable. With that background, a tap outside the popup dismisses it.
        popupWindow.apply {
            isFocusable = true
            isOutsideTouchable = true
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // This must run after isSelf is set. Only the owner's own feed gets an enabled adapter.
        feedAdapter.enabled = isSelf
    }

    override fun needLoadOnCreate(): Boolean {
        return true
    }

    fun getUserId2(): String? {
        return userId
    }
}
