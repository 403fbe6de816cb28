/*
 * Camera screen for a profile certification photo, built on TakePictureFragment. onCreate sizes
 * the camera picture and preview to the screen width at a 500:375 ratio. onCreateView then reads
 * that previewHeight to fit the action area, so onCreate must run first. The capture, confirm,
 * cancel and recapture handlers call the base behaviour and then send an action log. State changes
 * from the base fragment go to an activity-scoped view model and toggle the bottom mask and tip
 * visibility.
 */
package com.netease.bae.profile.profileindex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.BindingAdapters
import com.netease.bae.profile.profileindex.vm.ProfileCertificationViewModel
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.CompatibleUtils
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.core.zxing.activity.TakePictureFragment
import com.netease.core.zxing.activity.TakePictureFragment.CameraSizeConfigurator
import com.netease.core.zxing.camera.CameraManager2
import unnamed.ActionEvent
import unnamed.LayoutRes5
import unnamed.StringResourceIds3
import unnamed.ViewIdConstants

class ProfileCertificationFragment : TakePictureFragment() {

    /**
     * Set in onCreate and read by onCreateView. They stay 0 until onCreate runs.
     */
    private var screenWidth = 0
    private var previewHeight = 0
    /**
     * View references are filled in onCreateView from the inflated layout. They stay null if the
     * base class returns no view.
     */
    private var photoMaskImage: ImageView? = null
    private var photoTipText: TextView? = null
    private var actionGuideline: Guideline? = null
    private var photoMaskView: CommonSimpleDraweeView? = null
    private var tipTextView: TextView? = null
    private var bottomMaskView: CommonSimpleDraweeView? = null

    override fun getLayoutResId(): Int {
        return LayoutRes5.fragment_profile_certification
    }

    /**
     * A failure inside the base capture is caught and shown as a toast. The action log below is
     * still sent whether or not the capture succeeded.
     */
    override fun capture(view: View?) {
        try {
            super.capture(view)
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastHelper.showToast(StringResourceIds3.common_operationFailed)
        }
        ActionEvent.getInstance().doLog(view) {
            mspm = "26.P8.S000.M000.K16.4272"
        }
    }

    override fun confirmPicture(view: View?) {
        super.confirmPicture(view)
        ActionEvent.getInstance().doLog(view) {
            mspm = "26.P9.S000.M000.K18.4219"
        }
    }

    override fun cancelCapture(view: View?) {
        super.cancelCapture(view)
        ActionEvent.getInstance().doLog(view) {
            mspm = "26.P9.S000.M000.K17.4218"
        }
    }

    override fun recapture(view: View?) {
        super.recapture(view)
        ActionEvent.getInstance().doLog(view) {
            mspm = "26.P8.S000.M000.K15.4270"
        }
    }

    /**
     * The base class handles the state first. The view model then gets the same new/old state
     * pair. States outside 0, 1, 3, 4 and 5 leave the mask and tip visibility unchanged.
     */
    override fun onStateChanged(state: Int, oldState: Int) {
        super.onStateChanged(state, oldState)
        viewModel.updateStatus(state, oldState)
        when(state) {
            0, 1, 3, 5 -> {
                bottomMaskView?.visibility = View.VISIBLE
                tipTextView?.visibility = View.VISIBLE
            }

            4 -> {
                bottomMaskView?.visibility = View.GONE
                tipTextView?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = DimensionUtils.getScreenWidth(context)
        // Integer math keeps a 500:375 ratio. For example, a 1080 px wide screen gives 1080 * 375
        // / 500 = 810 px.
        previewHeight = screenWidth * 375 / 500
        // Reuses the camera manager's current processor when it is already a
        // CameraSizeConfigurator, otherwise creates a new one. It is written back below so both
        // sizes take effect.
        var sizeConfigurator = CameraManager2.get().pictureProcessor as? CameraSizeConfigurator
        if (sizeConfigurator == null) {
            sizeConfigurator = CameraSizeConfigurator()
        }
        sizeConfigurator.setPictureSize(screenWidth, previewHeight)
        sizeConfigurator.setPreviewSize(screenWidth, previewHeight)
        CameraManager2.get().pictureProcessor = sizeConfigurator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout, so every lookup uses a safe call in case it returned
        // null.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        photoMaskImage = contentView?.findViewById(ViewIdConstants.authPhotoMask)
        photoTipText = contentView?.findViewById(ViewIdConstants.authPhotoTip)
        actionGuideline = contentView?.findViewById(ViewIdConstants.actionGuideLine)
        photoMaskView = contentView?.findViewById(ViewIdConstants.authPhotoMask)
        BindingAdapters.setSrc(photoMaskView, "https://cdn.example/obj/profileauthphotomask.png")
        val photoTipHeight = DimensionUtils.dpToPx(150f)
        val statusBarHeight = CompatibleUtils.getStatusBarHeight(context)
        val screenHeight = DimensionUtils.getScreenHeight(context)
        // Shrink the action area when the preview would not fit on screen
        val photoTipBottomMargin = photoTipHeight + previewHeight + statusBarHeight - screenHeight
        // Example: tip 450 px, preview 810, status bar 72, screen 1280 gives 450 + 810 + 72 - 1280
        // = 52. The guideline end becomes 450 - 52 = 398. On a 1920 px screen the result is
        // negative and the guideline is left as laid out.
        if (photoTipBottomMargin > 0) {
            actionGuideline?.setGuidelineEnd(photoTipHeight - photoTipBottomMargin)
        }
        bottomMaskView = contentView?.findViewById(ViewIdConstants.authPhotoMask)
        tipTextView = contentView?.findViewById(ViewIdConstants.authPhotoTip)
        return contentView
    }

    /**
     * Scoped to the activity, so other holders of the same activity share this view model. It is
     * created on first use, normally the first state change.
     */
    private val viewModel: ProfileCertificationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ProfileCertificationViewModel::class.java)
    }
}
