/*
 * Centred, non-cancelable popup that announces a room level-up with one image and a close control.
 * createContentView first calls KRouter.inject and then checks the three public fields against the
 * room currently shown. It closes the popup when the level is 0, when the room does not match, or
 * when no image can be chosen.
 */
package com.netease.cloudmusic.live.demo.room.levelUp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.PartyLevelUpBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import unnamed.BottomDialogConfig
import unnamed.StyleResources
import unnamed.TransparentBackground
import unnamed.ViewIds

class RoomLevelUpDialog : CommonDialogFragment() {

    /**
     * Room the level-up belongs to. The popup closes unless this equals the room currently shown.
     */
    @JvmField
    var liveRoomNo: Long? = null

    @JvmField
    var level: Int? = null

    /**
     * Image address passed in. When it is null or empty, the level picks the image instead.
     */
    @JvmField
    var img: String? = null

    private fun onCloseClicked(view: View) {
        // Both close view ids dismiss the popup; clicks from any other view are ignored.
        when (view.id) {
            ViewIds.close,
            ViewIds.closeBtn -> {
                dismiss()
            }
        }
    }

    /**
     * Levels 2 through 9 map to fixed per-level images. Null, 0, 1 or anything above 9 gives an
     * empty string, which createContentView treats as a reason to close.
     */
    private fun getLevelImageUrl(level: Int?): String {
        return when (level) {
            2 -> "https://cdn.example/level/level2.png"
            3 -> "https://cdn.example/level/level3.png"
            4 -> "https://cdn.example/level/level4.png"
            5 -> "https://cdn.example/level/level5.png"
            6 -> "https://cdn.example/level/level6.png"
            7 -> "https://cdn.example/level/level7.png"
            8 -> "https://cdn.example/level/level8.png"
            9 -> "https://cdn.example/level/level9.png"
            else -> ""
        }
    }

    /**
     * Back presses and outside taps are configured not to cancel, which leaves the close controls
     * to dismiss the popup.
     */
    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            animationRes = StyleResources.DialogAnimFade
            cancelable = false
            outsideTouchable = true
            dimAmount = 0.6f
            cancelable = false
            background = ColorDrawable(Color.TRANSPARENT)
            cancelOnTouchOutside = false
            draggable = false
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        KRouter.inject(this)
        val room = RoomDetailViewModel.instance().currentLiveRoomNo
        // A level of 0 or a current room of 0 closes the popup. A null level does not trigger this
        // check.
        if (level == 0 || room == 0L) {
            dismiss()
        }
        // Closes when no room was given or when the given room differs from the current one, for
        // example liveRoomNo 42 while room 57 is shown.
        if (liveRoomNo == null || room != liveRoomNo) {
            dismiss()
        }
        // A non-empty img wins. Otherwise level 3 gives the level-3 image, and level 12 gives an
        // empty string, which closes the popup below.
        val imageUrl = if (TextUtils.isEmpty(img)) getLevelImageUrl(level) else img!!
        if (TextUtils.isEmpty(imageUrl)) {
            dismiss()
        }
        // The chosen image address is handed to the layout as its title, and clicks are routed to
        // onCloseClicked.
        return PartyLevelUpBinding.inflate(inflater, container, false).apply {
            setTitle(imageUrl)
            setClickListener(View.OnClickListener { onCloseClicked(it) })
        }.root
    }

    companion object
}
