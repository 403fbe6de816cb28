/*
 * Settings given through preInit, setToken, setLanguage and setCoinEnabled are held here and read
 * into the query of the game url when load builds it, so they must be set before load to reach
 * that page. Only one game page exists at a time: load swaps the web view, leave and destroy
 * remove it, and call pushes live updates into the page that is showing, doing nothing when none
 * is. Page messages come back through PageBridge, are moved to the main thread and reach dispatch,
 * which forwards them to the bridge given to setup; with no bridge set they are dropped.
 */
package com.netease.minigame.joy.sdk

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import org.json.JSONObject
import unnamed.GameBridge
import unnamed.JoyEvent

/**
 * Runs Joy games: each game is an H5 page shown in a [JoyWebView] inside the room's container. The
 * page talks back through the "JoyBridge" JavaScript interface with JSON messages of the form
 * {"event": name, "data": {...}}, which are handed to the [GameBridge] on the main thread.
 */
object JoySdk {

    /**
     * Base of the game url when the game's stored ext gives no gameUrl.
     */
    const val GAME_HOST = "https://joy.minigame.example/h5/game"

    /**
     * JavascriptInterface methods run on a WebView background thread, so postMessage uses this
     * handler to reach dispatch on the main thread, where the web view and bridge are used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var appId: String? = null
    private var debug = false
    private var jsLoadGame = false
    private var takeOverMusic = false
    /**
     * Read only when a url is built, so a new token reaches a running page only on its next load.
     */
    private var token = ""
    private var language = "en"
    private var coinEnabled = false
    private var started = false
    private var bridge: GameBridge? = null
    private var webView: JoyWebView? = null
    private var gameId = ""
    /**
     * Ext JSON string per game id, filled by setGameInfo; gameUrl reads its "gameUrl" field to
     * choose the page address.
     */
    private val gameExt = HashMap<String, String>()

    fun preInit(appId: String?, debug: Boolean, enableJsLoadGame: Boolean, takeOverMusic: Boolean) {
        this.appId = appId
        this.debug = debug
        this.jsLoadGame = enableJsLoadGame
        this.takeOverMusic = takeOverMusic
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun setCoinEnabled(enabled: Boolean) {
        coinEnabled = enabled
    }

    fun setLanguage(language: String) {
        this.language = language
        // Stored for later urls and also sent to the running page; with no page the call does
        // nothing.
        call("setLanguage", JSONObject().put("language", language))
    }

    fun setup(bridge: GameBridge) {
        this.bridge = bridge
    }

    fun start() {
        started = true
    }

    fun setGameInfo(gameId: String, ext: String) {
        // Stored first so a later load of this game can take its gameUrl, then sent to the page if
        // one is showing.
        gameExt[gameId] = ext
        call("setGameInfo", JSONObject().put("gameId", gameId).put("ext", ext))
    }

    fun refreshCoin() {
        call("refreshCoin", JSONObject())
    }

    /**
     * Remembers the ids, so that the next load of a preloaded game may use the cache of the page.
     */
    fun preload(ids: List<String>, fragment: Fragment) {
        // A fragment with no context is not attached, and its ids are dropped.
        if (fragment.context == null) return
        // These ids only set the "preloaded" parameter to 1 in urls built afterwards.
        ids.forEach { JoyPreloadCache.addPreloadId(it) }
    }

    fun setWebViewVisible(visible: Boolean) {
        webView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun load(container: ViewGroup, id: String, mode: Int, ext: String) {
        // The previous page is detached and destroyed first, so only the newest game stays loaded.
        removeWebView()
        gameId = id
        val view = JoyWebView(container.context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.addJavascriptInterface(PageBridge, "JoyBridge")
        // hidden until the page reports gameLoaded
        view.visibility = View.INVISIBLE
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Kept so call, setWebViewVisible and leave act on this page.
        webView = view
        view.loadUrl(gameUrl(id, mode, ext))
    }

    fun gameUrl(id: String, mode: Int, ext: String): String {
        // A missing ext, ext that is not JSON or a missing or empty gameUrl all lead to GAME_HOST,
        // since optString gives an empty string for an absent key.
        val pageUrl = gameExt[id]?.let { runCatching { JSONObject(it).optString("gameUrl") }.getOrNull() }
        val builder = Uri.parse(if (pageUrl.isNullOrEmpty()) GAME_HOST else pageUrl).buildUpon()
            .appendQueryParameter("appId", appId ?: "")
            .appendQueryParameter("gameId", id)
            .appendQueryParameter("token", token)
            .appendQueryParameter("language", language)
            .appendQueryParameter("mode", mode.toString())
            .appendQueryParameter("coin", if (coinEnabled) "1" else "0")
            .appendQueryParameter("preloaded", if (JoyPreloadCache.getPreloadIds().contains(id)) "1" else "0")
        // For mode 2 with coins off and no ext the query ends in mode=2&coin=0&preloaded=0 or 1,
        // with no ext parameter; debug=1 is added only in debug.
        if (ext.isNotEmpty()) builder.appendQueryParameter("ext", ext)
        if (debug) builder.appendQueryParameter("debug", "1")
        return builder.build().toString()
    }

    /**
     * Leaves the running game: the page is removed and the bridge hears that the game unloaded.
     */
    fun leave() {
        // The bridge hears onUnloadGame only when a page was showing, so a second leave sends
        // nothing.
        val had = webView != null
        removeWebView()
        gameId = ""
        if (had) bridge?.onUnloadGame()
    }

    /**
     * Unlike leave, no onUnloadGame is sent; appId, token and language stay set.
     */
    fun destroy() {
        removeWebView()
        gameId = ""
        bridge = null
        started = false
    }

    private fun removeWebView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
    }

    private fun call(method: String, args: JSONObject) {
        // The args object turns into a JSON literal; the guard makes the script do nothing when
        // the page lacks window.joy or that method, and the result is ignored.
        webView?.evaluateJavascript("window.joy && window.joy.$method && window.joy.$method($args)", null)
    }

    /**
     * Handles one message of the page.
     */
    fun dispatch(message: String) {
        // Text that is not JSON is dropped; a missing data object becomes empty, so opt reads give
        // "", 0 or false.
        val json = runCatching { JSONObject(message) }.getOrNull() ?: return
        val data = json.optJSONObject("data") ?: JSONObject()
        val bridge = bridge ?: return
        // A recharge without a gameId uses the running game's id, unload runs leave, and other
        // names go through JoyEvent.of, dropped when it returns null.
        when (json.optString("event")) {
            "recharge" -> bridge.onGameRecharge(data.optString("gameId", gameId))
            "command" -> bridge.onGameCommand(data.optInt("code"))
            "error" -> bridge.onGameError(data.optInt("code"))
            "unload" -> leave()
            "sound" -> bridge.onGameSoundPlay(
                data.optString("sound"), data.optBoolean("loop"), data.optString("tag"),
                data.optBoolean("flag"), data.optInt("level")
            )
            else -> JoyEvent.of(json.optString("event"))?.let { bridge.onJoyEvent(it) }
        }
    }

    private object PageBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            mainHandler.post { dispatch(message) }
        }
    }
}
