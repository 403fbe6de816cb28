/*
 * Attaches a Flutter fragment, recovers from a missing cached engine and reports load outcomes.
 * onAttach reads the url and cached engine id arguments. When the id is set but absent from
 * FlutterEngineCache, it builds a fresh engine for the url and caches it under that id before the
 * superclass attaches. Success and failure are logged to the monitor under the flutterLoad tag.
 * Any exception records a failure in DailyFailureGate, which FlutterServiceImpl.canOpenFlutter
 * checks before opening Flutter.
 */
package com.netease.bae.flutter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.flutter.AbsFlutterFragment
import com.netease.cloudmusic.look.flutterhybrid.FlutterHybridManager
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.R
import io.flutter.embedding.engine.FlutterEngineCache
import unnamed.ActionEvent
import unnamed.DailyFailureGate
import unnamed.EmptyPermissionHandler
import unnamed.PermissionCallback
import unnamed.RandomSampler
import unnamed.ServiceFacade

@StabilityInferred(parameters = 0)
class BaeFlutterFragment: AbsFlutterFragment() {
    private val loadTag = "flutterLoad"

    /**
     * Installs a RandomSampler for the tag only when none is registered, so an existing sampler is
     * kept.
     */
    private val monitor by lazy {
        val monitor = ServiceFacade.getService(Monitor::class.java)
        if (monitor.getSampler(loadTag) == null) {
            monitor.setSampler(loadTag, RandomSampler(1.0))
        }
        monitor
    }

    private val bridge by lazy { EmptyPermissionHandler() }

    override fun onAttach(context: Context) {
        // A missing url argument becomes an empty string, which is still logged as the uri.
        val uri = arguments?.getString("url") ?: ""
        try {
            arguments?.apply {
                val cachedEngineId = getString("cached_engine_id")
                if (cachedEngineId != null && FlutterEngineCache.getInstance()
                        .get(cachedEngineId) == null
                ) {
                    ActionEvent.click().doLog {
                        setMspm("flutterLoad")
                        putExtra("reason", "cache engine id do not exist")
                    }
                    // the cached engine is gone, try to create a new one for this uri
                    val engine = FlutterHybridManager.createEngine(uri)
                    if (engine == null) {
                        ActionEvent.click().doLog {
                            setMspm("flutterLoad")
                            putExtra("reason", "补救失败,engine is null")
                        }
                        // With no engine the fragment cannot attach, so the host activity is
                        // closed. super.onAttach still runs for the framework; its throw on the
                        // missing cached engine is ignored.
                        runCatching { super.onAttach(context) }
                        activity?.finish()
                        return
                    }
                    // Caching under the requested id lets super.onAttach resolve the engine it
                    // expects.
                    FlutterEngineCache.getInstance().put(cachedEngineId, engine)
                }
            }
            super.onAttach(context)
            // Runs only after a successful attach, including after engine recovery. It is not
            // reached on the early return above, so that path is reported only through
            // ActionEvent.
            monitor.log(loadTag, 1, mapOf("userId" to Session.instance.userId, "success" to 1, "fail" to 0, "uri" to uri))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.showToast(R.string.common_failRetry)
            // Records the failure in the gate whose canRetry result
            // FlutterServiceImpl.canOpenFlutter checks first.
            DailyFailureGate.recordFailure()
            monitor.log(loadTag, 1, mapOf("userId" to Session.instance.userId, "success" to 0, "fail" to 1, "message" to e.message.toString(), "uri" to uri))
            ActionEvent.click().doLog {
                setMspm("flutterLoad")
                putExtra("uri", uri)
                putExtra("message", e.message.toString())
                putExtra("trace", e.stackTraceToString())
            }
            activity?.finish()
        }
    }

    override fun createPermissionHandler(): PermissionCallback {
        return bridge
    }

    /**
     * Adds nothing to the superclass view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
