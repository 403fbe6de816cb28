/*
 * Attaches the list helper on create and submits a request to the "main" UnReplyViewModel on every
 * resume, so the list reloads each time the fragment returns to the foreground.
 */
package com.netease.bae.message.impl.session2.unreply

import android.os.Bundle
import com.netease.appcommon.base.FragmentBase
import unnamed.UnReplyViewModel

class UnReplyPageFragment : FragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(UnReplyListHelper(this))
    }

    override fun onResume() {
        super.onResume()
        getViewModel<UnReplyViewModel>("main").submitRequest("")
    }
}
