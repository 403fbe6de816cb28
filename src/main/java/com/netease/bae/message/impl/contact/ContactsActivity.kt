/*
 * Builds a scrolling list of one-to-one chat contacts in code. onCreate creates the list and calls
 * load, which reads recent P2P sessions from the IM SDK, asks the contact API for their server
 * details and adds one row per returned contact. A tap opens the profile page, or, when the
 * opening link carries shareType, shares the party room, then toasts, broadcasts the result and
 * closes.
 */
package com.netease.bae.message.impl.contact

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.contact.MiddleContact
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.vm.ContactApi
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import unnamed.ActivityToolbarPlugin
import unnamed.AppStringResIds
import unnamed.CommonStrings
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

/**
 * The contacts page that the link key "rn_contacts" opens: the user's one-to-one chat contacts, named as the server
 * knows them. Opened to share a party room (query shareType, and identifier: the room number, alone or as JSON with
 * liveRoomNo), a tap sends the room to that contact and the page closes; otherwise a tap opens the contact's profile.
 */
class ContactsActivity : ActivityBase() {

    /**
     * Only addRow appends rows here; onCreate assigns it before load runs, so the lateinit is set
     * before any row arrives.
     */
    private lateinit var list: LinearLayout

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setToolbarVisible(true)
            setShowToolbar(true)
            setTitle(getString(CommonStrings.common_friends))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        load()
    }

    private fun load() {
        // This blocking SDK query runs on the main thread from onCreate; group and other session
        // types are filtered out, leaving one QueryRequest per peer id.
        val requests = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
            .filter { it.sessionType == SessionTypeEnum.P2P }
            .map { QueryRequest(it.contactId) }
        // With no peers the page stays empty and no request is sent.
        if (requests.isEmpty()) {
            return
        }
        val api = ServiceLocator.getService(INetworkService::class.java).apiRetrofit.create(ContactApi::class.java)
        lifecycleScope.launch {
            val param = JSONArray().apply { addAll(requests.map { it.toJson() }) }.toJSONString()
            // All requests travel as one JSON array string; FORCE_NETWORK skips any cached
            // response, and a null data field adds no rows.
            api.requestContactList(param, CacheControl.FORCE_NETWORK).data?.forEach { addRow(it) }
        }
    }

    private fun addRow(contact: MiddleContact) {
        // 16 dp in pixels: on a density 3.0 screen this gives 48 px of padding on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.addView(TextView(this).apply {
            // Uses the contact id when userInfo or its nickname is null or the nickname is empty.
            text = contact.userInfo?.nickName?.takeIf { it.isNotEmpty() } ?: contact.contactId
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onContactClick(contact) }
        })
    }

    private fun onContactClick(contact: MiddleContact) {
        val uri = intent.data
        // Any shareType value, even an empty one, means sharing; only an absent parameter or a
        // missing data uri opens the profile.
        if (uri?.getQueryParameter("shareType") == null) {
            KRouter.route(UriRequest(this, RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply {
                putExtra("userId", contact.contactId)
            })
            return
        }
        // The party room's share passes {"scene":"chattingRoom","liveRoomNo":"..."}; its friends channel the bare number.
        val identifier = uri.getQueryParameter("identifier") ?: ""
        // For identifier 12345 the value is not a JSON object, the parse throws and 12345 is used;
        // {"liveRoomNo":"678"} gives 678; a missing key falls back to the raw string.
        val liveRoomNo = runCatching { JSON.parseObject(identifier).getString("liveRoomNo") }.getOrNull() ?: identifier
        ServiceLocator.getService(IPartyWebService::class.java)
            .shareRoomInHeatUp(mapOf("userId" to contact.contactId, "type" to contact.sessionType, "liveRoomNo" to liveRoomNo))
            .observeForeverDefault(once = true, onSuccess = {
                ToastHelper.showToast(AppStringResIds.common_shareSuccess)
                // the share panel that opened this page hears of the share
                sendBroadcast(Intent("ACTION_SHARE_HEATUP_RESULT").setPackage(packageName))
                finish()
            })
    }
}
