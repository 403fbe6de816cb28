/*
 * Copies GiftDialog's argument Bundle into its public fields when KRouter.inject runs; the keys
 * must match those written by GiftDialog.open.
 */
package com.netease.heatup.gift.impl

import android.os.Bundle
import com.netease.bae.user.i.meta.Profile
import com.netease.play.gift.meta.Source
import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

class `GiftDialog$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null

    override fun inject(target: Any?) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        val targetObj = target as GiftDialog
        // The arguments must be present; a dialog created without a Bundle throws here.
        val b: Bundle = targetObj.arguments!!
        targetObj.target = b.getSerializable("extra_send_target") as Profile?
        targetObj.allTargets = b.getSerializable("EXTRA_ALL_TARGETS") as ArrayList<Profile>?
        targetObj.selectedId = b.getLong("EXTRA_SELECTED_ID")
        targetObj.giftSource = b.getSerializable("EXTRA_GIFT_SOURCE") as Source?
        targetObj.scene = b.getString("EXTRA_GIFT_SCENE")!!
        targetObj.tab = b.getInt("EXTRA_GIFT_TAB")
        targetObj.startTime = b.getLong("startTime")
    }
}
