/*
 * Shows a best-match popup once, after registration. checkAndSchedule reads the activity's launch
 * intent and, if it qualifies, posts a task on the main looper to run 5 seconds later. That task
 * loads match data through a BestMatchViewModel scoped to the activity. If a user id comes back,
 * it vibrates and opens BestMaleBestDialogActivity. The block given to attach removes the pending
 * task.
 */
package com.netease.bae.main.bestmatch

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.main.BestMaleBestDialogActivity
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.attach

class BestMatchLauncher(private val activity: FragmentActivity) : ViewModel() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as a single instance so removeCallbacks cancels the same task that postDelayed queued.
     */
    private val delayedShow = Runnable {
        showBestMatchDialog()
    }

    init {
        activity.attach {
            handler.removeCallbacks(delayedShow)
        }
    }

    private fun showBestMatchDialog() {
        // The activity is the observer owner; loading states go to the no-op EmptyResultCallback.
        ViewModelProvider(activity).get(BestMatchViewModel::class.java)
            .getBestMatchData().observeDefault(activity, false, false, onLoading = EmptyResultCallback) { _, data ->
                if (data.userId != null) {
                    val vibrator =
                        ApplicationWrapper.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // The pattern alternates off and on times: wait 300 ms, vibrate 50 ms; -1
                    // plays it once without repeating.
                    vibrator.vibrate(longArrayOf(300, 50), -1)
                    activity.startActivity(
                        Intent(activity, BestMaleBestDialogActivity::class.java)
                            .putExtra("extra_match", data)
                    )
                }
            }
    }

    /**
     * 判断注册成功后是否弹最佳匹配弹窗
     * @param intent 页面启动的intent
     * @return 是否需要弹窗
     */
    fun shouldShowDialog(intent: Intent): Boolean {
        val loginType = intent.getStringExtra("EXTRA_LOGIN_TYPE")
        val user =
            intent.getSerializableExtra("EXTRA_REGISTER_USER") as? UserBase
        // A missing extra or a failed cast gives null, so the result is false unless the login is
        // "register" with a UserBase of gender 1.
        return "register" == loginType && user != null && user.gender == 1
    }

    /**
     * 检查并调度最佳匹配用户信息展示弹窗
     */
    fun checkAndSchedule() {
        val intent = activity.intent

        if (shouldShowDialog(intent)) {
            handler.postDelayed(delayedShow, 5000L) // 5秒后执行
        }
    }

}
