/*
 * Configures a web container that builds a bridge with file-upload handlers, sets fixed container
 * flags, turns IM messages into JSON for the page and filters URL loading. IM messages older than
 * the container are answered with an empty object, and newer ones pass on their attachment's
 * nested content together with the handler's sequence value. Navigation lets http and https load,
 * closes the activity on the payment result URL and sends the configured payment schemes to other
 * apps through an ACTION_VIEW intent.
 */
package com.netease.cloudmusic.live.demo.room.gamemic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.jsb.FileUploadJsbRegistrar
import com.netease.live.im.attachment.CommonJsonAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONObject
import unnamed.IMInfo
import unnamed.ImEnvelope
import unnamed.LiveWebViewConfig
import unnamed.SimilarConfigs
import unnamed.UserAgent
import unnamed.WebViewBridge

/**
 * Each bridge built by the factory lambda gets the file-upload handlers registered before it is
 * returned.
 */
class GameMicWebContainer(
    host: Fragment,
    owner: LifecycleOwner,
    loadCb: ((String) -> String)? = null,
    context: Context,
) : LiveWebViewConfig(
    host, { f, w, wrapper ->
        WebViewBridge(f, w, wrapper).also { bridge ->
            FileUploadJsbRegistrar().register(bridge)
        }
    }, UserAgent.buildUserAgent(host.requireContext()), listOf("gmoyi", "orpheus"),
) {
    // Read on the first non-web URL; the inline list is used when the config has no entry for the
    // key.
    private val paymentSchemes by lazy {
        SimilarConfigs.instance.getList("global#paymentScheme", listOf("gojek", "shopeeid", "market", "vtcpay", "intent", "grab", "shopeemy"))
    }

    // Cutoff for incoming IM messages; a message with no time counts as 0, so it always falls
    // before it.
    private val createdTime = System.currentTimeMillis()

    init {
        debugEnabled = false
        enabled = false
        errorPageEnabled = true
        titleBarEnabled = true
        reloadEnabled = true
        reloadOnResume = true
        keepAliveEnabled = true
        startTime = 200
        urlRewriter = loadCb
        lifecycleOwner = owner

        jsHandlers = listOf { imInfo: IMInfo, imMessageWrapper: ImEnvelope ->
            val message = imMessageWrapper.raw as? IMMessage
            // Messages sent before this container was created are ignored
            if ((message?.time ?: 0L) < createdTime) {
                JSONObject("{}")
            } else {
                val attachment = message?.attachment
                val content = ((attachment as? CommonJsonAttachment)?.content ?: "{}")
                JSONObject().apply {
                    put("type", imInfo.seq)
                    // For content {"content":{"a":1}} the page gets jsonstring {"a":1}; a missing
                    // or non-object inner content, or a non-CommonJsonAttachment, gives {}.
                    put("jsonstring", JSONObject(content).optJSONObject("content")?.toString() ?: "{}")
                }
            }
        }

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme ?: return false
                // Matches the result URL anywhere in the string, not only as the whole URL;
                // returning true stops the WebView from loading it.
                return if ("gmoyi://nmy/pay/result" == url || url?.contains("gmoyi://nmy/pay/result") == true) {
                    activity?.finish()
                    true
                } else if (scheme == "http" || scheme == "https") {
                    false
                } else {
                    // Unlisted custom schemes return false and are left to the WebView.
                    paymentSchemes.firstOrNull { s -> s == scheme }?.let {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            activity?.startActivity(intent)
                            true
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            true
                        }
                    } ?: false
                }
            }
        }
    }
}
