/*
 * Hosts a Flutter view and an optional engine inside a FragmentActivity. The render surface is
 * picked once at construction from FlutterHybridManager's render mode, and the engine is created
 * there for the initial route. attachEngine and detachEngine connect the view to that engine. The
 * lifecycle methods pass inactive, resumed and paused states to the engine's lifecycle channel.
 * Each method returns without effect when the engine is null.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.look.flutterhybrid.FlutterHybridManager
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine

class FlutterHost(activity: FragmentActivity, initialRoute: String? = null) {
    private val activity: FragmentActivity = activity

    private val flutterView: FlutterView = run {
        val manager = FlutterHybridManager
        if (manager.renderMode == RenderMode.surface) {
            val surfaceView = FlutterSurfaceView(activity, true)
            FlutterView(activity, surfaceView)
        } else {
            val textureView = FlutterTextureView(activity)
            FlutterView(activity, textureView)
        }
    }

    /**
     * Null when createEngine gives none, but the view is still built.
     */
    private val flutterEngine: FlutterEngine? = FlutterHybridManager.createEngine(initialRoute)

    fun getFlutterView(): FlutterView = flutterView

    fun getFlutterEngine(): FlutterEngine? = flutterEngine

    fun attachEngine() {
        val engine = flutterEngine ?: return
        flutterView.attachToFlutterEngine(engine)
    }

    fun detachEngine() {
        val engine = flutterEngine ?: return
        flutterView.detachFromFlutterEngine()
    }

    fun onInactive() {
        val engine = flutterEngine ?: return
        engine.lifecycleChannel?.appIsInactive()
    }

    fun onResume() {
        val engine = flutterEngine ?: return
        engine.lifecycleChannel?.appIsResumed()
    }

    fun onPause() {
        val engine = flutterEngine ?: return
        engine.lifecycleChannel?.appIsPaused()
    }
}
