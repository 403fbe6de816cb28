/*
 * Drives the compact camera detection screen: it lays out the mask, progress view and tip, turns
 * detector action states into throttled hints, and passes the outcome to the view model.
 * onBindView stores the binding, sets up the views, hands the camera view to the view model's
 * session and registers a lifecycle observer. On each resume the camera permission is checked, and
 * when it is held, detection starts with a fresh 30-second progress animation; on pause the camera
 * is paused. Error and timeout end through onCheckComplete with a message, and a pass ends it with
 * biz_data_enc.
 */
package com.netease.cloudmusic.live.realman.realman.plugin

import android.Manifest
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.realman.databinding.LiveRealmanLayoutRealmanDetctionSmallBinding
import com.netease.cloudmusic.live.realman.realman.BaseViewModel
import com.netease.nis.alivedetected.ActionType
import pub.devrel.easypermissions.EasyPermissions
import unnamed.DetectionPlugin
import unnamed.Layouts
import unnamed.Strings
import unnamed.ViewHost
import unnamed.dip
import unnamed.getScreenWidth

class NewRealManDetectionSmallPlugin(locator: ViewHost, input: FragmentActivity, util: BaseViewModel): DetectionPlugin<LiveRealmanLayoutRealmanDetctionSmallBinding, Any>(locator, input, util) {

    companion object {
        private val permissions = arrayOf(Manifest.permission.CAMERA)
    }

    private var binding: LiveRealmanLayoutRealmanDetctionSmallBinding? = null
    /**
     * Time in milliseconds of the last shown hint, used by showHint to drop updates that come less
     * than a second apart.
     */
    private var lastHintTime = 0L

    init {
        setIsShow(true)
    }

    private fun setupViews(binding: LiveRealmanLayoutRealmanDetctionSmallBinding) {
        // The mask height is half the screen width, for example 540 px on a 1080 px wide screen.
        // Width and top padding are fixed dp values converted to pixels.
        val  height: Int = binding.root.context.getScreenWidth() / 2
        val width = binding.root.context.dip(100f)
        val paddingTop = binding.root.context.dip(225f)
        binding.vMask.setConfig(height, paddingTop, width)
        binding.vProgress.configure(binding.root.context.dip(3f),colorStr = "#FF00DD95", bgColorStr = "#61E0E0E0",90f)
        binding.tvTip.apply {
            visibility = if (realManUtil.getDetectTip().isNullOrEmpty()){
                View.GONE
            }else {
                View.VISIBLE
            }
            text = realManUtil.getDetectTip() ?: ""
        }
    }

    private fun showHint(hintText: String?, actionType: ActionType?) {
        // Empty hints, such as the blank text for unlisted actions, return before the timestamp
        // changes, so they don't delay the next real hint.
        if (hintText.isNullOrEmpty()) return
        // Update the hint at most once per second
        if (System.currentTimeMillis() - lastHintTime < 1000L) return
        // Hints inside the window are dropped, not queued: after a hint shown at 1000 ms, one at
        // 1500 ms is skipped and one at 2000 ms is shown.
        lastHintTime = System.currentTimeMillis()
        binding?.apply {
            tvHint.text = hintText
            // Errors recolor both the progress and the hint text. Any other action restores the
            // progress color set in setupViews.
            if (actionType == ActionType.ACTION_ERROR) {
                vProgress.setProgressColor("#FFFE1531")
                tvHint.setTextColor(Color.parseColor("#FFFE1531"))
            } else {
                vProgress.setProgressColor("#FF00DD95")
                tvHint.setTextColor(Color.parseColor("#282828"))
            }
        }
    }

    override fun  onStateTipChanged(type : ActionType?, errorTip : String?) {
        val hintText = when (type) {
            ActionType.ACTION_STRAIGHT_AHEAD -> {
                getResString(Strings.liverealman_actionStraightAhead)
            }

            ActionType.ACTION_OPEN_MOUTH -> {
                getResString(Strings.liverealman_actionOpenMouth)
            }

            ActionType.ACTION_BLINK_EYES -> {
                getResString(Strings.liverealman_actionBlinkYes)
            }

            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                getResString(Strings.liverealman_actionTurnHeadToLeft)
            }

            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                getResString(Strings.liverealman_actionTurnHeadToRight)
            }

            ActionType.ACTION_ERROR -> {
                getResString(Strings.liverealman_actionError)
            }

            else -> ""
        }
        showHint(hintText, type)
    }

    override fun requestPermissions() {
        // Request code 11000 tags this permission request. When the permission is already held,
        // detection starts at once.
        if (!EasyPermissions.hasPermissions(activity, *permissions)) {
            EasyPermissions.requestPermissions(activity, getResString(Strings.liverealman_permissionTip), 11000, *permissions)
        }else{
            startDetection()
        }
    }

    fun startDetection() {
        binding?.apply {
            realManUtil.onDetectStart(scanPath = vCamera)
            // Cancelling first means each start, such as the one on every resume, runs the
            // 30-second animation again from the beginning.
            vProgress.cancelAnimation()
            vProgress.autoAnimate(duration = 30000L)
        }
    }

    override fun onBindView(binding: LiveRealmanLayoutRealmanDetctionSmallBinding) {
        super.onBindView(binding)
        this.binding = binding
        setupViews(binding)
        initCamera(binding)
        // An observer is added on every bind; it requests permission on each resume, and that
        // request is what starts detection.
        observeLifecycle()
    }

    private fun initCamera(binding: LiveRealmanLayoutRealmanDetctionSmallBinding) {
        realManUtil.initSession(binding.vCamera)
    }

    private fun observeLifecycle() {
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> requestPermissions()
                    Lifecycle.Event.ON_PAUSE -> realManUtil.onCameraPause()
                    else -> {}
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return Layouts.live_realman_layout_realman_detction_small
    }

    override fun onCheck() {
        binding?.tvHint?.text = getResString(Strings.liverealman_authentication)
    }

    override fun onError(resultCode: Int, resultErrMsg: String?, resultMsg: String?) {
        realManUtil.onCheckComplete(msg = getResString(Strings.liverealman_authError))
    }

    override fun onOverTime() {
        realManUtil.onCheckComplete(msg = getResString(Strings.liverealman_authTimeout))
    }


    override fun onPassed(result: Boolean, biz_data_enc: String?) {
        realManUtil.onCheckComplete(biz_data_enc)
    }

    override fun prepare() {
        // Stops the progress animation started in startDetection.
        binding?.vProgress?.cancelAnimation()
    }
}
