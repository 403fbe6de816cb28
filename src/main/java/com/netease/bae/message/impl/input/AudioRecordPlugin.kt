/*
 * Runs a press-and-hold voice recording panel whose divider view starts a recording on press and
 * stops it on release. Touches pass through onTouch, which first applies the AI-mode voice check,
 * the floating match host and the shared media mutex, then drives the activity-scoped
 * AudioRecordViewModel through start, setPaused and stop. Finished recordings return through the
 * view model callback set in onBind and are handed to audioRecordSucc, so onBind must run before
 * the first press. The keep-screen-on window flag is set when recording starts and cleared when it
 * stops, and the keyboard button hands control back through switchPluginCallback.
 */
package com.netease.bae.message.impl.input

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.bae.message.databinding.MessageActionItemBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.AiLoverRepository
import unnamed.AppLogger
import unnamed.LayoutIds2
import unnamed.MatchDescriptor
import unnamed.MatchFloatingHost
import unnamed.MessageStringIds
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.ViewIds2

class AudioRecordPlugin(
    private val host: Fragment,
    locator: ViewHost,
    private val switchPluginCallback: () -> Unit,
    val audioRecordSucc: (AudioRecordData) -> Unit,
) : PluginBase<MessageActionItemBinding, Any>(locator, host, 30000L) {

    /**
     * Scoped to the host's activity, so any component that asks the same activity's provider gets
     * this instance. The lazy wrapper delays requireActivity until first use.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(host.requireActivity()).get(AudioRecordViewModel::class.java)
    }
    private val isAiLazy = lazy {
        // Missing arguments or a missing key both yield false.
        host.arguments?.getBoolean("isAi") ?: false
    }
    private val defaultTouchHelper = AiLoverRepository.instance
    private val keyboardClickListener = View.OnClickListener { onKeyboardClick(it) }
    /**
     * Elapsed-realtime stamp of the last press that started a recording; stays 0 until then.
     */
    private var lastRecordTime = 0L
    private val tag = AudioRecordPlugin::class.java.simpleName
    override fun getLayoutId(): Int {
        return LayoutIds2.layout_audio_panel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(binding: MessageActionItemBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.setClickListener(keyboardClickListener)
        binding.divider.setOnClickListener { onBindClick(it) }
        // Replaces any earlier callback on each bind, so results reach the audioRecordSucc of this
        // plugin.
        getViewModel().callback = {
            audioRecordSucc.invoke(it)
        }
        binding.divider.setOnTouchListener { v, event ->
            onTouch(v, event)
        }
    }

    private fun onBindClick(v: View) {

    }

    private fun onKeyboardClick(v: View) {
        when (v.id) {
            ViewIds2.keyboardButton -> {
                switchPluginCallback.invoke()
            }

        }
    }

    /**
     * Returns true only when a press starts a recording or when AI mode blocks voice. Release,
     * move and cancel events fall through to false.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        if (isAiMode()) {
            val data = defaultTouchHelper.aiResult().value?.aiMateInfoDTO
            // Blocks only when the AI info is present and canVoice is explicitly false. A null
            // result or a null flag lets the touch proceed.
            if (data?.canVoice == false) {
                ToastHelper.showToast(MessageStringIds.message_detail_aifriend)
                return true
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pressed state is set before the gating checks below.
                v.isPressed = true
                if (ServiceLocator.instance.getService(MatchFloatingHost::class.java)
                        .isWorking
                ) {
                    return false
                }
                // The "use_voice" slot taken here is released through workFinish with the same key
                // on release or cancel.
                if (!ServiceLocator.instance.getService(IMediaMutex::class.java)
                        .canStart(MatchDescriptor(0, "use_voice", "vchat"))
                ) {
                    return false
                }
                lastRecordTime = SystemClock.elapsedRealtime()
                startRecording()
                AppLogger.log(tag, "start audio record")
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A release outside the view's bounds stops with cancel set, so the view model can
                // discard the clip.
                stopRecording(isOutsideTouch(v, event))
                v.isPressed = false
                ServiceLocator.instance.getService(IMediaMutex::class.java)
                    .workFinish("use_voice")
                AppLogger.log(tag, "end audio record")
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move re-reports whether the finger is currently outside. Sliding out and
                // back toggles the paused state instead of ending the recording.
                cancelRecording(isOutsideTouch(v, event))
                AppLogger.log(tag, "cancel audio record")
            }

            MotionEvent.ACTION_CANCEL -> {
                // A system cancel is handled exactly like a release.
                stopRecording(isOutsideTouch(v, event))
                v.isPressed = false
                ServiceLocator.instance.getService(IMediaMutex::class.java)
                    .workFinish("use_voice")
                AppLogger.log(tag, "end audio record")
            }

            else -> {
                AppLogger.log(tag, "join else branch " + event.action)
            }
        }
        return false
    }


    private fun startRecording() {
        // setFlags with the same value as flag and mask turns keep-screen-on for the whole window
        // while recording.
        host.requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        getViewModel().start()
    }

    private fun cancelRecording(willCancel: Boolean) {
        getViewModel().setPaused(willCancel)
    }

    private fun stopRecording(willCancel: Boolean) {
        host.requireActivity().window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        val recordDuration = SystemClock.elapsedRealtime() - lastRecordTime
        getViewModel().stop(willCancel)
    }


    /**
     * Example: the view is at screen x 100 with width 200 and top at y 500. A rawX of 50 or 350 is
     * outside, and so is a rawY of 459. A rawY of 460 or anything lower on screen counts as
     * inside, because there is no bottom bound.
     */
    private fun isOutsideTouch(v: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return event.rawX < location[0] || event.rawX > location[0] + v.width || event.rawY < (location[1] - 40)
    }

    private fun getViewModel(): AudioRecordViewModel {
        return viewModelLazy.value
    }

    private fun isAiMode(): Boolean {
        return isAiLazy.value
    }
}
