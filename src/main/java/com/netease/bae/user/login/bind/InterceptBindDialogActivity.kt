/*
 * Shows the intercept-bind bottom dialog over a transparent, fade-animated activity and reports
 * back when the dialog closes. `start` puts an `InterceptBind` into the extra "bind". `onCreate`
 * reads that extra and builds the dialog through `InterceptBindDialogFragment.newInstance`. When
 * the dialog is dismissed, the activity posts a `DismissEvent`, sets a result and finishes.
 * Activity results pass through one `ActivityResultDispatcher`, so the callbacks added through the
 * `ActivityHost` methods receive them.
 */
package com.netease.bae.user.login.bind

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import com.netease.appcommon.base.ActivityBase
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.ActivityResultDispatcher
import unnamed.ActivityToolbarPlugin
import com.netease.heatup.R
import unnamed.DismissEvent
import unnamed.DismissEvents
import unnamed.ServiceLocator

class InterceptBindDialogActivity : ActivityBase(), ActivityHost {

    companion object {
        fun start(context: Context, bind : InterceptBind){
            val intent = Intent(context, InterceptBindDialogActivity::class.java).apply {
                putExtra("bind", bind)
            }
            context.startActivity(intent)
        }
    }

    private val resultHelper = ActivityResultDispatcher()

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            isImmersiveEnabled = false
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    override fun finish() {
        super.finish()
        // The fade-out is set after `super.finish()` so that it replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.anim_fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before `super.onCreate` so the activity opens with a fade-in instead of the
        // default enter animation.
        overridePendingTransition(R.anim.anim_fade_in,0)
        super.onCreate(savedInstanceState)
        // An empty transparent `FrameLayout` is the only content; everything visible comes from
        // the dialog fragment. If the "bind" extra is missing or not an `InterceptBind`, no dialog
        // is created and this code does not finish the activity.
        setContentView(FrameLayout(this).apply {
            background = ColorDrawable(Color.TRANSPARENT)
        })
        (intent.getSerializableExtra("bind") as? InterceptBind)?.let { bind ->
            val fragment = InterceptBindDialogFragment.newInstance(this, bind)
            fragment?.setDismissListener{
                // `fragment.dismissed` is true only when the dialog's own action closed it (see
                // the fragment's content callback), and false for other dismissals such as cancel.
                ServiceLocator.getService(IEventCenter::class.java).of(DismissEvents::class.java).dismiss().post(DismissEvent(true, fragment.dismissed))
                // Sets the fixed result code 65298 with no data before finishing.
                setResult(65298, null)
                finish()
            }
        }
    }


    /**
     * Called from `onActivityResult` after `super`, so registered callbacks see every result this
     * activity gets.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        resultHelper.dispatchActivityResult(requestCode, resultCode, intent)
    }

    override fun clearAll() {
        resultHelper.clearAll()
    }

    override fun addCallback(callback: ActivityResultCallback) {
        resultHelper.addCallback(callback)
    }

    override fun removeCallback(callback: ActivityResultCallback) {
        resultHelper.removeCallback(callback)
    }
}
