/*
 * Shows the update prompt as a centered dialog built from an AppUpdateResult. newInstance filters
 * results and passes the chosen one through the fragment arguments, and createContentView reads it
 * back to fill in the version and explanation. The cancelButton opens the app market. The
 * confirmButton stores the current time, which the view model later reads, and then dismisses the
 * dialog. For a forced update the confirmButton is hidden, so no button closes the dialog.
 */
package com.netease.appcommon.update

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.databinding.DialogAppUpdateBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp
import unnamed.BottomDialogConfig
import unnamed.PreferenceProvider
import unnamed.MarketNavigator
import unnamed.ServiceLocator
import unnamed.StringResourceIds4
import unnamed.StyleResourceIds
import unnamed.showDialog

class AppUpdateDialog : CommonDialogFragment() {

    companion object {

        /**
         * Returns null and shows nothing when the result is null or its status is neither weak nor
         * force, such as latest or an unknown string.
         */
        fun newInstance(result: AppUpdateResult?, activity: FragmentActivity): AppUpdateDialog? {
            if (result == null) {
                return null
            }
            if (result.status != AppUpdateResult.STATUS_WEAK_UPDATE
                && result.status != AppUpdateResult.STATUS_FORCE_UPDATE
            ) {
                return null
            }
            val args = Bundle()
            // The key must match the one read in createContentView, and Serializable lets the
            // result travel in the Bundle.
            args.putSerializable("KEY_APP_UPDATE_RESULT", result)
            return activity.showDialog(AppUpdateDialog::class.java, args, true)
        }
    }

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setCancelable(false)
            setDimEnabled(true)
            setDraggable(true)
            setCancelOnTouchOutside(false)
            setMaxWidth(dp(267))
            setGravity(Gravity.CENTER)
            setAnimationRes(StyleResourceIds.DialogAnimFade)
            setBackground(ColorDrawable(Color.WHITE))
        }
    }


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Relies on newInstance having stored the result in the arguments; without it this cast
        // fails.
        val result = arguments?.getSerializable("KEY_APP_UPDATE_RESULT") as AppUpdateResult
        val viewBinding = DialogAppUpdateBinding.inflate(inflater, container, false)
        // Falls back to the application context when the fragment is no longer attached.
        val context = context ?: ApplicationWrapper.getInstance().applicationContext
        viewBinding.apply {
            ServiceLocator.instance.getService(IImage::class.java)
                .loadImage(
                    icon,
                    "https://images.example/app-update.png"
                )
            // The version gets a V prefix, so a latestVersion of 2.3.0 appears as V2.3.0.
            content.text = context.getString(
                StringResourceIds4.common_newAppVersionFound,
                "V${result.latestVersion}"
            )
            title.text = result.explain
            cancelButton.setOnClickListener { onUpdateClick(context, it) }
            // A forced update offers no way to postpone it
            confirmButton.visibility = if (result.status == AppUpdateResult.STATUS_FORCE_UPDATE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            confirmButton.setOnClickListener { onLaterClick(it) }
        }
        return viewBinding.root
    }

    private fun onLaterClick(view: View) {
        // AppUpdateViewModel compares this timestamp with the current calendar day to hide weak
        // updates until the next day.
        PreferenceProvider.instance.set("lastAppUpdateDelayTime", System.currentTimeMillis())
        dismiss()
    }

    private fun onUpdateClick(context: Context, view: View) {
        MarketNavigator.openMarketOrStore(context)
    }

    /**
     * Returns true for every back press, whatever the update status.
     */
    override fun interceptBackPress(dialog: Dialog): Boolean {
        return true
    }
}
