package unnamed

import android.app.Application
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.look.flutterhybrid.FlutterHybridManager
import io.flutter.embedding.android.RenderMode

/**
 * Sets up the app's Flutter engines: the Dart package they run, the render mode, and the router
 * through which a Flutter page opens a url (its query values become extras).
 */
object FlutterManager {

    private const val LIBRARY = "heatup"

    fun init(application: Application) {
        FlutterHybridManager.initialize(application, LIBRARY, RenderMode.texture) { context, url, params, requestCode ->
            val request = RouteRequest(context, url)
            params.forEach { (key, value) -> if (value != null) request.putExtra(key, value.toString()) }
            if (requestCode > 0) {
                request.setRequestCode(requestCode)
            }
            KRouter.route(request)
        }
    }
}
