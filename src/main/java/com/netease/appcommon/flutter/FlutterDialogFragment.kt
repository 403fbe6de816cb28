/*
 * Hosts a Flutter page inside a dialog fragment whose look comes from a FlutterDialogMeta passed
 * under the "flutter_meta" argument. createSettings turns the meta's FlutterStyle into the dialog
 * configuration and keeps the meta so later style changes land on the same object. The lazy
 * controller rewrites the meta's URL and wraps it in a FlutterHost built on the host activity. The
 * Flutter view from that controller becomes the dialog content. The fragment's lifecycle callbacks
 * are passed to the controller and to the plugins found on its engine by reflection, and both
 * finish and onCloseRequested dismiss the dialog.
 */
package com.netease.appcommon.flutter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import java.io.Serializable
import java.net.URLDecoder
import unnamed.ActivityCallbacks2
import unnamed.BottomDialogConfig
import unnamed.DialogAnimRes
import unnamed.FlutterHost
import unnamed.FragmentLifecycleListener
import unnamed.RouterHelper
import unnamed.ActionEvent
import unnamed.ViewIds

class FlutterDialogFragment : CommonDialogFragment(), ActivityCallbacks2 {

    /**
     * The style must be given at construction. url is what the controller rewrites and loads, and
     * isEnabled becomes the dialog's draggable flag. Instances travel inside the argument Bundle,
     * which is why the class is Serializable.
     */
    class FlutterDialogMeta(val style: FlutterStyle) : Serializable {
        private var tag: String = ""
        var url: String = ""
        private var extraData: String = ""
        private var extraInfo: String = ""
        var isEnabled: Boolean = false
    }

    private var meta: FlutterDialogMeta? = null
    /**
     * Built on first use, which in this class is onAttach. requireActivity throws if it is touched
     * before the fragment has an activity.
     */
    private val controller by lazy {
        val dialogMeta = arguments?.getSerializable("flutter_meta") as? FlutterDialogMeta
        val uriPath = dialogMeta?.url
        ActionEvent.instance().doLog {
            setMspm("FlutterDialog")
            putExtra("url", uriPath.toString())
        }
        var finalUrl = ""
        val uriPathSplit = uriPath?.split("?")
        // Without exactly one "?" in the URL (none, or several), the URL is kept unchanged.
        if (!(uriPathSplit != null && uriPathSplit.size == 2)) {
            finalUrl = uriPath ?: ""
        } else {
            // 参数保持原样切分，只在比较参数名时使用 URLDecoder
            val queryParam = uriPathSplit[1]
            // 解析成参数对，过滤掉无法合法解析的一组参数对
            val queryParams = queryParam.split("&")
                .map { it.split("=") }
                .filter { queryParamPair ->
                    val valid = queryParamPair.size == 2
                    if (!valid) {
                        ActionEvent.instance().doLog {
                            setMspm("flutterQueryParseFail")
                            putExtra("msg", "queryParam:$queryParam,uri:$uriPath")
                        }
                    }
                    valid
                }
                .associate { it[0] to it[1] }
                // 过滤掉 popupopen 参数然后重组
                .filterKeys { URLDecoder.decode(it, "utf-8") != "popupopen" }
            // Rejoins the remaining pairs with "&" between them and no trailing one, so the
            // example above becomes "page?x=1&y=2". If every pair was removed, the result ends in
            // a bare "?".
            val query = StringBuilder("")
            val lastIndex = queryParams.size - 1
            var index = 0
            for ((key, value) in queryParams) {
                query.append("$key=$value")
                if (index != lastIndex) {
                    query.append("&")
                }
                index++
            }
            finalUrl = "${uriPathSplit[0]}?$query"
        }
        ActionEvent.instance().doLog {
            setMspm("FlutterDialog")
            putExtra("url", uriPath.toString())
            putExtra("finalUrl", finalUrl)
        }

        FlutterHost(requireActivity(), finalUrl)
    }

    /**
     * Position type 3 gives a centered, full-width, transparent dialog with a fade animation that
     * cannot be cancelled. Every other type tints the background from the style's colour and alpha
     * and uses canClose.
     */
    override fun createSettings(): BottomDialogConfig {
        val configuration = super.createSettings()
        val meta = arguments?.get("flutter_meta") as? FlutterDialogMeta
        if (meta != null) {
            meta.style?.let {
                if (it.positionType == 3) {
                    configuration.maxWidth = 0
                    configuration.background = ColorDrawable(Color.TRANSPARENT)
                    configuration.cancelable = false
                    configuration.gravity = Gravity.CENTER
                    configuration.animationRes = DialogAnimRes.DialogAnimFade
                    configuration.width = ViewGroup.LayoutParams.MATCH_PARENT
                    configuration.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // The style alpha replaces the colour's own alpha, so alpha 0.5 becomes
                    // (0.5*255).toInt() = 127.
                    configuration.background = ColorDrawable(
                        ColorUtils.setAlphaComponent(it.backgroundColor, (it.alpha * 255).toInt())
                    )
                    configuration.cancelable = it.canClose
                    when (it.positionType) {
                        0 -> {
                            configuration.animationRes = DialogAnimRes.TopDialogAnimFade
                            configuration.dimEnabled = true
                            // For type 0 the width is the style width in dp, and the height scales
                            // the base configuration's height by ratio.
                            configuration.width = DimensionUtils.dpToPx(it.width)
                            configuration.height = (configuration.height * it.ratio).toInt()
                            configuration.gravity = Gravity.CENTER
                        }
                        1 -> {
                            configuration.width = ViewGroup.LayoutParams.MATCH_PARENT
                            // Types 1 and above take their height from the screen width, so a 1080
                            // px wide screen with ratio 1.5 gives 1620 px. Type 1 sits at the
                            // bottom and the others sit at the right.
                            configuration.height =
                                (DimensionUtils.getScreenWidth(context) * it.ratio).toInt()
                            configuration.gravity = Gravity.BOTTOM
                            // Dimming is only turned on when a non-zero maskColor was supplied.
                            if (it.maskColor != 0) {
                                configuration.dimEnabled = true
                            }
                        }
                        else -> {
                            configuration.width = ViewGroup.LayoutParams.MATCH_PARENT
                            configuration.height =
                                (DimensionUtils.getScreenWidth(context) * it.ratio).toInt()
                            configuration.gravity = Gravity.RIGHT
                            if (it.maskColor != 0) {
                                configuration.dimEnabled = true
                            }
                        }
                    }
                }
                configuration.draggable = meta.isEnabled
                // hideOnKeyboard is only set on API 23 and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    configuration.hideOnKeyboard = it.hasEditor
                }
            }
        }
        // The meta is stored even when it is null, so onModalChanged writes into this same style
        // instance.
        this.meta = meta
        return configuration
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return controller.getFlutterView().apply {
            id = ViewIds.fragmentContainer
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    // 通过反射取出 FlutterEngine 中已注册的插件
    protected val plugins: List<FragmentLifecycleListener>
        get() = controller.getFlutterEngine()?.plugins?.let {
            // Reads the private "plugins" map of the engine's plugin registry object and keeps the
            // values that implement FragmentLifecycleListener. A missing engine, or any reflection
            // or cast failure, gives an empty list. The list is rebuilt on every access.
            runCatching {
                val field = it::class.java.getDeclaredField("plugins")
                field.isAccessible = true
                val values = (field.get(it) as Map<*, *>).values.filterIsInstance<FragmentLifecycleListener>()
                values
            }.getOrDefault(emptyList())
        } ?: emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The engine is attached before the plugins are notified.
        controller.attachEngine()
        plugins.forEach { it.onFragmentHidden(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is detached only after the base class has finished its own destroy handling.
        controller.detachEngine()
    }

    override fun onDetach() {
        plugins.forEach { it.onFragmentShown(this) }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Fragment pause maps to the controller's inactive state, while onStop is the call that
        // pauses the controller.
        controller.onInactive()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
        plugins.forEach { it.onFragmentRemoved(this) }
    }

    override fun onStop() {
        super.onStop()
        controller.onPause()
    }

    override fun onModalChanged(isModal: Boolean) {
        // Updates the stored style in place. It does nothing when createSettings found no meta.
        meta?.style?.isModal = isModal
    }

    override fun onUrlChanged(url: String) {

    }

    override fun finish() {
        dismiss()
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onCloseRequested() {
        dismiss()
    }

    companion object {
        /**
         * The meta is saved under "flutter_meta", the key that both the controller and
         * createSettings read. RouterHelper's result is cast straight to FlutterDialogFragment.
         */
        fun newInstance(context: FragmentActivity, meta: FlutterDialogMeta): FlutterDialogFragment =
            RouterHelper.showDialogFragment(
                context,
                FlutterDialogFragment::class.java,
                Bundle().apply {
                    putSerializable("flutter_meta", meta)
                }
            ) as FlutterDialogFragment
    }
}
