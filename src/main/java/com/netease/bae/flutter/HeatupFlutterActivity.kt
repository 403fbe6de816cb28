/*
 * Hosts a Flutter page inside an activity. onCreate builds the target URL and extra values from
 * the router request in the intent, creates a Flutter engine for that URL, caches it under an id,
 * and attaches a fragment bound to that cached engine. The engine id goes into saved state so that
 * a recreated activity can register an engine under the same id before the restored fragment looks
 * it up. The URL also picks the page ids from getId and the resource added to view logs.
 */
package com.netease.bae.flutter

import android.os.Bundle
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.look.flutterhybrid.FlutterHybridManager
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngineCache
import unnamed.ActionEvent
import unnamed.ActivityCallbacks2
import unnamed.ActivityToolbarPlugin
import unnamed.BILogEvent
import unnamed.LayoutRootHolder

class HeatupFlutterActivity: ActivityBase(), LayoutRootHolder, ActivityCallbacks2 {
    companion object
    /**
     * Null until it is found by tag or created in onCreate; onBackPressed falls back to the
     * activity's own handling while it is null.
     */
    private var flutterFragment: BaeFlutterFragment? = null
    /**
     * Set only when the intent carries a UriRequest; when it stays null, no fragment is created.
     */
    private var targetUrl: String? = null
    /**
     * Key into FlutterEngineCache, saved in instance state so it can be reused after recreation.
     */
    private var engineId: String? = null
    /**
     * Filled from the router's intent-extra bundle; only "id" is read, for view logging.
     */
    private val extras = HashMap<String, Any?>()

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            isImmersiveEnabled = false
        }
    }

    override fun getId(start: Boolean): String {
        // Exact equality: a URL built with a query, such as the code plus "?id=1", does not match
        // and falls back to super.
        return if (targetUrl == "gmoyi://nmy/f/feedDetail") {
            val startId = "26.P22.S000.M000.K0000.4105"
            val endId = "26.P22.S000.M000.K0000.4142"
            if (start) startId else endId
        } else super.getId(start)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any extra that is not a UriRequest casts to null, which skips URL and extras setup.
        val originRequest = intent.getParcelableExtra<Parcelable>("request") as? UriRequest
        val code = intent.getStringExtra("_target_").orEmpty()
        if (originRequest != null) {
            // With code "a/b" and query "x=1" the URL is "a/b?x=1"; with no query it is "a/b";
            // with an empty code it is the full request URI.
            val url = if (code.isEmpty()) originRequest.uri.toString() else originRequest.uri.query?.let { "$code?$it" } ?: code
            targetUrl = url
            val intentMap = originRequest.getField(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null)
            if (intentMap != null) {
                intentMap.keySet()?.forEach {
                    extras[it] = intentMap[it]
                }
            }
        }
        // URL and extras are set before super.onCreate, so they are already in place for any
        // base-class code that runs inside it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flutter)

        if (savedInstanceState != null) {
            // A restored fragment looks up its engine by the saved id, so a fresh engine is
            // registered under that same id when none is cached.
            val engineId = savedInstanceState.getString("engineId")
            // Kept even when a cached engine exists, so the next onSaveInstanceState writes the
            // same id again.
            this.engineId = engineId
            if (engineId != null && !FlutterEngineCache.getInstance().contains(engineId)) {
                val engine = FlutterHybridManager.createEngine(targetUrl)
                FlutterEngineCache.getInstance().put(engineId, engine)
            }
        }

        // After recreation the fragment manager restores the fragment under its tag; finding it
        // avoids adding a second one.
        if (flutterFragment == null) {
            flutterFragment = supportFragmentManager.findFragmentByTag("flutter_fragment") as? BaeFlutterFragment
        }
        if (flutterFragment == null) {
            targetUrl?.let { targetUrl ->
                val engine = FlutterHybridManager.createEngine(targetUrl)
                // With no engine the failure is logged and the activity finishes; return skips the
                // rest of onCreate.
                if (engine == null) {
                    ActionEvent.instance.doLog {
                        mspm = "flutterLoad"
                        putExtra("reason", "engine return null")
                    }
                    finish()
                    return
                }
                // The hash code gives this engine its own cache key, and the fragment builder must
                // receive that same key.
                val id = engine.hashCode().toString()
                engineId = id
                FlutterEngineCache.getInstance().put(id, engine)
                flutterFragment = FlutterFragment.CachedEngineFragmentBuilder(BaeFlutterFragment::class.java, id)
                    .renderMode(RenderMode.texture)
                    .build()
                flutterFragment?.apply {
                    // The URL is added after build; if the fragment has no arguments bundle,
                    // nothing is stored.
                    arguments?.putString("url", targetUrl)
                }
                // The tag matches the one searched above, which makes the lookup after recreation
                // work.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment, flutterFragment!!, "flutter_fragment")
                    .commit()
            }
        }
    }

    override fun onExtraViewLog(bi: BILogEvent, flag: Boolean) {
        super.onExtraViewLog(bi, flag)
        // Only for the feed-detail URL, and only when the extras hold an "id"; otherwise the log
        // gets nothing extra.
        if (targetUrl == "gmoyi://nmy/f/feedDetail") {
            extras["id"]?.let {
                bi.appendBIResource(resourceId = it.toString(), resourceType = "event")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null when no engine was created here, so a recreated activity skips engine registration.
        outState.putString("engineId", engineId)
    }

    override fun onUrlChanged(url: String) {

    }

    override fun onLoadProgress(progress: Int) {

    }

    override fun onClose() {
        finish()
    }

    override fun onLoadingChanged(loading: Boolean) {

    }

    override fun onFullscreenChanged(fullscreen: Boolean) {

    }

    override fun onBackPressed() {
        // The fragment takes the back press when present; otherwise the default behaviour runs.
        flutterFragment?.onBackPressed() ?: super.onBackPressed()
    }

    /**
     * Looked up on each access, so it is valid only after setContentView.
     */
    override val rootLayout: ConstraintLayout
        get() = findViewById(R.id.root)
}
