/*
 * Forwards app-wide feed and chat events into the Flutter screen. onCreate subscribes to three
 * event streams. Each handler serializes its event to JSON and delivers it to every callback
 * returned by getCallbacks under a fixed key. Subscriptions are non-sticky and registered with
 * this activity as owner, so only events raised after registration reach Flutter. Permission
 * requests go to a single empty handler.
 */
package com.netease.bae.flutter

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.cloudmusic.core.flutter.AbsFlutterActivity
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import org.json.JSONObject
import unnamed.ChatupEvents
import unnamed.EmptyPermissionHandler
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.FeedLikeChangeEvent
import unnamed.PermissionCallback
import unnamed.ServiceFacade

@StabilityInferred(parameters = 0)
class BaeFlutterActivity: AbsFlutterActivity() {

    /**
     * Created lazily and returned on every providePermissionHandler call, so one instance serves
     * the whole activity.
     */
    private val bridge by lazy { EmptyPermissionHandler() }

    override fun providePermissionHandler(): PermissionCallback {
        return bridge
    }

    /**
     * Null events are dropped; otherwise every callback receives the same JSON string under the
     * key "liked".
     */
    private fun sendLiked(it: FeedLikeChangeEvent?) {
        if (it != null) {
            // Serializes with the Moshi instance owned by the network service rather than a local
            // one.
            val json = ServiceFacade.getService(INetworkService::class.java).moshi.adapter(
                FeedLikeChangeEvent::class.java
            ).toJson(it)
            getCallbacks().apply {
                forEach { callback ->
                    callback.onResult("liked", json)
                }
            }
        }
    }

    private fun sendComment(it: FeedCommentChangeEvent?) {
        val json = ServiceFacade.getService(INetworkService::class.java).moshi.adapter(
            FeedCommentChangeEvent::class.java
        ).toJson(it)
        getCallbacks().apply {
            forEach { callback ->
                callback.onResult("comment", json)
            }
        }
    }

    /**
     * Wraps the user id in a one-field object under "chatup". For example, id "42" becomes
     * {"userId":"42"}. Null ids are skipped.
     */
    private fun sendChatUp(it: String?) {
        if (it != null) {
            getCallbacks().apply {
                forEach { callback ->
                    val jsonObject = JSONObject()
                    jsonObject.put("userId", it)
                    callback.onResult("chatup", jsonObject.toString())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each observer is registered against this activity, so delivery follows its lifecycle.
        ServiceFacade.getService(IEventCenter::class.java).of(EventObservers::class.java)
            .seatObserver.observeNoSticky(this) {
                sendLiked(it)
            }

        ServiceFacade.getService(IEventCenter::class.java).of(EventObservers::class.java)
            .userObserver.observeNoSticky(this) {
                sendComment(it)
            }

        ServiceFacade.getService(IEventCenter::class.java).of(ChatupEvents::class.java)
            .chatupDone().observeNoSticky(this) {
                sendChatUp(it)
            }
    }
}
