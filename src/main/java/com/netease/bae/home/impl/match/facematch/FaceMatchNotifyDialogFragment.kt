/*
 * Shows a centered, non-cancelable face-match notice built from a FaceMatchNotify passed in the
 * arguments. show() stores it under "notify", and createContentView reads it back, sets up two
 * avatar pagers, logs an exposure and wires the buttons. Clicks reach FaceMatchNotifyHandler with
 * a callback that dismisses the dialog, and dismiss() stops both pager loops.
 */
package com.netease.bae.home.impl.match.facematch

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.bae.home.FaceMatchNotify
import com.netease.bae.home.impl.databinding.LayoutFaceMatchDialogBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.BottomDialogConfig
import unnamed.ColorResourceIds3
import unnamed.DrawableResourceIds2
import unnamed.FaceMatchLoopAdapter
import unnamed.MatchNotifyItem
import unnamed.RouterHelper
import unnamed.ShapeDsl
import unnamed.StyleResourceIds
import unnamed.TransparentBackground
import unnamed.ViewResourceIds
import unnamed.getAppColor

internal class FaceMatchNotifyDialogFragment : CommonDialogFragment() {

    companion object {

        fun show(context: FragmentActivity, notify: FaceMatchNotify) {
            val bundle = bundleOf("notify" to notify)
            RouterHelper.showDialogFragment(context, FaceMatchNotifyDialogFragment::class.java, bundle)
        }

        /**
         * Clicks from other view ids are ignored. If the fragment has no activity, the click does
         * nothing and the dialog stays open.
         */
        private fun handleButtonClick(fragment: FaceMatchNotifyDialogFragment, clickView: View) {
            when (clickView.id) {
                ViewResourceIds.accept -> {
                    fragment.acceptNotify(fragment.activity ?: return, fragment.faceMatchNotify) {
                        fragment.dismissDialog()
                    }
                }

                ViewResourceIds.refuse -> {
                    fragment.refuseNotify(fragment.activity ?: return, fragment.faceMatchNotify) {
                        fragment.dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * Null until createContentView runs, so dismiss reads it null-safely.
     */
    private var binding: LayoutFaceMatchDialogBinding? = null

    private var faceMatchNotify: FaceMatchNotify? = null
    private val actionHandler = FaceMatchNotifyHandler()

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(context).also {
            it.gravity = Gravity.CENTER
            it.background = ShapeDsl.solidColor(getAppColor(ColorResourceIds3.white)).withCorner(ShapeDsl.cornerRadius(10f)).build()
            // Converts 267dp to pixels, then adds 0.5 before truncating to round to nearest. At
            // density 2.75 this gives 734.25 + 0.5 = 734.75, which becomes 734. The height below
            // uses the same rounding.
            it.width = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                267f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            it.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                403f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            // The user cannot cancel the dialog, so the accept and refuse callbacks close it
            // through dismissDialog.
            it.cancelable = false
            it.animationRes = StyleResourceIds.DialogAnimFade
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutFaceMatchDialogBinding.inflate(LayoutInflater.from(context), container, false).also {
            // If the argument is missing or is not a FaceMatchNotify, the pagers get no adapters.
            // The mask text and click handler are still set, and the exposure log still runs with
            // a null item.
            val faceMatchNotify = arguments?.getSerializable("notify") as? FaceMatchNotify
            if (faceMatchNotify != null) {
                this.faceMatchNotify = faceMatchNotify
                it.faceMatchNotify = faceMatchNotify

                // Swiping is disabled, so the pagers move only by auto loop. Both pagers show the
                // same avatars, but the banner pager's loop is stopped right after setup, so only
                // loopPager rotates.
                it.loopPager.setUserInputEnabled(false)
                it.bannerPager.setUserInputEnabled(false)

                it.loopPager.setAdapter(FaceMatchLoopAdapter(faceMatchNotify.avatarImgList))
                it.loopPager.autoLoop = true
                it.bannerPager.autoLoop = true
                it.bannerPager.setAdapter(FaceMatchLoopAdapter(faceMatchNotify.avatarImgList))
                it.bannerPager.stopAutoLoop()
                it.loopPager.startAutoLoop()
            }


            it.text = "res:///${DrawableResourceIds2.mask_face_match_dialog}"
            it.clickHandler = View.OnClickListener { v ->
                handleButtonClick(this, v)
            }
        }
        getActivity()?.let {
            showNotify(it, faceMatchNotify)
        }
        // Not null here, because binding was assigned just above.
        return binding!!.root
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the loops so neither pager keeps auto-looping after the dialog closes.
        binding?.bannerPager?.stopAutoLoop()
        binding?.loopPager?.stopAutoLoop()
    }

    private fun dismissDialog() {
        dismiss()
    }

    fun acceptNotify(
        fragmentActivity: FragmentActivity,
        item: MatchNotifyItem?,
        dismiss: () -> Unit
    ) {
        actionHandler.show(fragmentActivity, item, dismiss)
    }

    fun refuseNotify(
        fragmentActivity: FragmentActivity,
        item: MatchNotifyItem?,
        dismiss: () -> Unit
    ) {
        actionHandler.refuse(fragmentActivity, item, dismiss)
    }

    fun showNotify(fragmentActivity: FragmentActivity, item: MatchNotifyItem?) {
        actionHandler.logExposure(fragmentActivity, item)
    }
}
