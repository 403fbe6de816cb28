/*
 * Exposes methods that game page JavaScript calls through a WebView JavaScript interface. These
 * calls arrive on a WebView background thread, so most of them log and post their work to a
 * main-looper Handler. From there the work goes to the optional GameBridge as commands, errors,
 * events or sound requests, or to the gameLoadSucc and recharge callbacks. getAntiToken answers by
 * loading a javascript: URL into the same WebView. preloadGameSucc records the game id directly on
 * the calling thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.minigame.joy.sdk.JoyPreloadCache
import org.json.JSONObject

internal class JoyWebInterface(
    private val webView: WebView,
    private val engineHandler: GameBridge?,
    private val gameLoadSucc: (String) -> Unit,
    private val recharge: () -> Unit
) {

    private val mainHandler = Handler(Looper.getMainLooper())



    /**
     * Logging failures are caught so they do not propagate back into the page's JavaScript call.
     */
    @JavascriptInterface
    fun Log(msg: String?) {
        try {
            Logger3.e("JoyInterface", "h5log:" + msg)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }


    /**
     * Statistics are logged on the calling thread; only the game-loaded handling is posted.
     */
    @JavascriptInterface
    fun OpenGameSucc(param: String) {
        Logger3.e("JoyInterface", "OpenGameSucc,param:$param")
        ServiceFacade.getService(IStatistic::class.java)
            .logDevBI("JoyInterface", "content", "OpenGameSucc,param:$param")
        mainHandler.post {
            notifyGameLoaded(param)
        }
    }

    @JavascriptInterface
    fun clickRecharge() {

        Logger3.e("JoyInterface", "clickRecharge")
        mainHandler.post {
            dispatchRecharge()
        }
    }

    @JavascriptInterface
    fun getAntiToken() {
        Logger3.e("JoyInterface", "getAntiToken")
        mainHandler.post {
            sendAntiToken()
        }
    }

    @JavascriptInterface
    fun loadFail(param: String) {
        Logger3.e("JoyInterface", "loadFail")
        mainHandler.post {
            dispatchLoadFail()
        }
    }


    @JavascriptInterface
    fun loadSucc(param: String) {
        Logger3.e("JoyInterface", "loadSucc")
        ServiceFacade.getService(IStatistic::class.java)
            .logDevBI("JoyInterface", "content", "loadSucc,param:$param")
        mainHandler.post {
            dispatchLoadSucc()
        }
    }

    @JavascriptInterface
    fun newTppClose() {
        Logger3.e("JoyInterface", "newTppClose")
        mainHandler.post {
            dispatchTppClose()
        }
    }

    /**
     * Parsing happens on the calling thread, so malformed JSON throws here before anything is
     * posted; missing fields fall back to the opt defaults.
     */
    @JavascriptInterface
    fun playSound(param: String) {
        val obj = JSONObject(param)
        val url = obj.optString("url")
        val isPlay = obj.optBoolean("isPlay")
        val isLoop = obj.optBoolean("isLoop")
        val volume = obj.optDouble("volume")
        val name = obj.optString("name")
        Logger3.e("JoyInterface", "playSound: $param")
        mainHandler.post {
            dispatchPlaySound(name, isPlay, url, isLoop, volume)
        }

    }

    /**
     * Unlike most calls here, this one is not posted, and it throws if param is not valid JSON.
     */
    @JavascriptInterface
    fun preloadGameSucc(param: String) {
        Logger3.e("JoyInterface", "preloadGameSucc,param:$param")
        ServiceFacade.getService(IStatistic::class.java)
            .logDevBI("JoyInterface", "content", "preloadGameSucc,param:$param")
        val json = JSONObject(param)
        val gameId = json.optString("gameId")
        if (gameId.isNotEmpty()) {
            JoyPreloadCache.addPreloadId(gameId)
        }
    }

    @JavascriptInterface
    fun recharge() {
        Logger3.e("JoyInterface", "rechargge")
        mainHandler.post {
            dispatchRechargeRequest()
        }
    }

    @JavascriptInterface
    fun tokenExpire() {
        Logger3.e("JoyInterface", "tokenExpire")
        mainHandler.post {
            dispatchTokenError()
        }
    }



    private fun notifyGameLoaded(params:String) {
        // Invalid JSON is ignored silently; a missing or empty gameId skips both the callback and
        // the preload cache.
        val json = try { JSONObject(params) } catch (e: Exception) { return }
        val gameId = json.optString("gameId")
        if (gameId.isNotEmpty()) {
            gameLoadSucc(gameId)
            JoyPreloadCache.addPreloadId(gameId)
        }
    }

    private fun dispatchRecharge() {
        // Does nothing when no GameBridge was supplied, as with every engineHandler call in this
        // class.
        engineHandler?.onGameCommand(1008)
    }


    /**
     * Sends the token returned for argument 0 to the page's HttpTool.NativeToJs as an antiToken
     * message; if no TokenInterceptorProvider service is found, it sends an empty string.
     */
    private fun sendAntiToken() {
        val antiToken = JSONObject()
        val zr = ServiceFacade.getService(TokenInterceptorProvider::class.java)
        val availableToken = zr?.getAvailableToken(0)?:""
        antiToken.put("antiToken", availableToken)
        val param = antiToken.toString()
        val url = "javascript:HttpTool.NativeToJs('antiToken', '$param')"
        webView.loadUrl(url)
    }

    private fun dispatchLoadFail() {
        engineHandler?.onGameError(LoadErrorCode.LoadError.code)
    }

    private fun dispatchLoadSucc() {
        engineHandler?.onJoyEvent(JoyEvent.JoyGameLoaded)
    }

    private fun dispatchTppClose() {
        engineHandler?.onGameCommand(1009)
    }

    private fun dispatchPlaySound(name: String,isPlay: Boolean,url:String,isLoop:Boolean,volume: Double) {
        // Volume is scaled to a truncated whole percent: 0.257 becomes 25. A missing volume is
        // NaN, which toInt turns into 0.
        engineHandler?.onGameSoundPlay(name,isPlay,url,isLoop,(volume*100).toInt())
    }

    private fun dispatchRechargeRequest() {
        recharge.invoke()
    }

    private fun dispatchTokenError() {
        engineHandler?.onGameError(LoadErrorCode.TokenError.code)
    }


    companion object {
    }

}
