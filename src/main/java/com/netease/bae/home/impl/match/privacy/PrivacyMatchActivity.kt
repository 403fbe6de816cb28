/*
 * Shows a full-screen waiting screen while a privacy-room match runs. start puts the match meta
 * and a source string into intent extras. onCreate reads the meta back, fills and scrolls the
 * avatar strip, and starts the match in the view model. For sources 3 to 5 it also reports a click
 * event. A coroutine animates the connecting text, and the activity finishes when the view model's
 * closeFlow emits true. The source extra is added to the view log, and back presses are swallowed.
 */
package com.netease.bae.home.impl.match.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.home.impl.databinding.PrivacyAvatarsBinding
import com.netease.cloudmusic.utils.getDrawableCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.ActivityMarker
import unnamed.ActivityToolbarPlugin
import unnamed.AppStringResIds
import unnamed.BILogEvent
import unnamed.DrawableResourceIds2
import unnamed.LayoutRes4
import unnamed.FloatingAnnotation

@FloatingAnnotation(filterTypes = ["msg","top_bar_task","push","vchat_use_lead","mask_user_match_task","vchat_male_break","rcmd_match_push","face_match","privacy_invite"])
@ActivityMarker
class PrivacyMatchActivity : ActivityBase() {
    private var binding : PrivacyAvatarsBinding? = null
    /**
     * The view model is created lazily on first use in onCreate and is scoped to this activity
     * through ViewModelProvider(this).
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PrivacyRoomMatchViewModel::class.java)
    }

    companion object {
        /**
         * The meta is read back with getSerializableExtra, so the key strings here must match the
         * ones used in onCreate and onExtraViewLog.
         */
        fun start(context: Context, meta: PrivacyRoomMatchMeta, source: String) {
            val intent = Intent(context, PrivacyMatchActivity::class.java)
            intent.putExtra("extra_privacy_room", meta)
            intent.putExtra("extra_privacy_room_source", source)
            context.startActivity(intent)
        }
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(false)
            setTransparentStatusBar(true)
            setBackgroundDrawable(this@PrivacyMatchActivity.getDrawableCompat(DrawableResourceIds2.privacy_room_match_background))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        DataBindingUtil.setContentView<PrivacyAvatarsBinding>(
            this,
            LayoutRes4.layout_activity_privacy_match,
        )?.apply {
            binding = this
            (intent.getSerializableExtra("extra_privacy_room") as? PrivacyRoomMatchMeta)?.let { meta ->
                avatarsScroll.setImages(meta.avatarImgList)
                // Calling stopScroll before startScroll makes the strip begin a fresh scroll with
                // the images just set.
                avatarsScroll.stopScroll()
                avatarsScroll.startScroll()
                viewModel.startMatch(meta)
                // Only sources 3, 4 and 5 map to an mspm id. Any other source yields an empty
                // string, which takeIf drops, so no click is reported. If the meta extra is
                // missing or has the wrong type, the whole block is skipped and no match starts.
                when(meta.source){
                    3 -> "26.P160.S000.M000.K783.24154"
                    4 -> "26.P160.S000.M000.K785.24150"
                    5 -> "26.P160.S000.M000.K784.24152"
                    else -> ""
                }
                    .takeIf { it.isNotEmpty() }
                    ?.let { mspm ->
                        ActionEvent.createClick().report { this.mspm = mspm }
                    }
            }
            BindingAdapters.setAnimSrc(photo, "res:///${DrawableResourceIds2.icon_pricaty_match_dynamic}")
            // Animates the trailing dots of the connecting text once per second
            lifecycleScope.launch {
                var index = 1
                // The loop never ends on its own. It stops when lifecycleScope is cancelled at
                // destroy, and delay is where that cancellation takes effect.
                while (true) {
                    // Worked example: index 1 gives count 1, and the loop over 0..1 adds two dots.
                    // Index 2 gives three dots, and index 3 gives count 0, so one dot. The text
                    // then cycles through 2, 3, 1 dots.
                    val count = index % 3
                    index++
                    var text = getString(AppStringResIds.match_connecting)
                    for (i in 0..count) {
                        text += "."
                    }
                    countText.text = text
                    delay(1000)
                }
            }
        }
        // Collection is suspended while the activity is not resumed. A false value is ignored and
        // only true finishes the activity.
        lifecycleScope.launchWhenResumed {
            viewModel.closeFlow.collect {
                if (it) finish()
            }
        }
    }

    override fun onExtraViewLog(bi: BILogEvent, refer: Boolean) {
        super.onExtraViewLog(bi, refer)
        // The source is appended only when the extra exists and is not empty.
        intent.getStringExtra("extra_privacy_room_source")?.takeIf { it.isNotEmpty() }?.let {
            bi.appendBIResource(false, it, "content")
        }
    }

    /**
     * Returns one id for the start of the page view and a different one for its end.
     */
    override fun getId(start: Boolean): String =
        if (start) "26.P152.S000.M000.K0000.24107" else "26.P152.S000.M000.K0000.24109"

    override fun isAutoActionOpen(): Boolean = true

    /**
     * Nothing is done here, so back never closes the screen. Among the code here, only a true
     * value from closeFlow finishes it.
     */
    override fun onBackPressed() {
        // Back is ignored while matching
    }
}
