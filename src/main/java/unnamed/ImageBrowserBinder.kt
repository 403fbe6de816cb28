/*
 * Carries the image picker config for the image browser, read from an intent extra, and applies
 * its strategy to the browser's binding and system bars.
 */
package unnamed

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.cloudmusic.commonui.databinding.ActivityImageBrowserBinding
import com.netease.cloudmusic.image.browser.ImageBrowserActivity
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class ImageBrowserBinder(val showImage: ImagePickerConfig) {

    companion object {

        fun parseIntent(intent: Intent): ImageBrowserBinder {
            // The extra must hold an ImagePickerConfig; a missing or other value makes the cast
            // throw.
            return ImageBrowserBinder(intent.getSerializableExtra("extra_show_image") as ImagePickerConfig)
        }

    }

    fun bindView(
        binding: ActivityImageBrowserBinding,
        immersionHelper: ActivityImmersionHelper<ImageBrowserActivity, ImageBrowserToolbarConfig>
    ) {
        binding.setUiMeta(showImage.strategy)
        // A paused strategy hides the action bar and shows the status bar.
        if (showImage.strategy.isPaused) {
            immersionHelper.hideActionBar()
            immersionHelper.setStatusBarVisible(true)
        }
        // In character form outside dialogue mode, button2 is anchored to the parent's start edge
        // and relabelled as the save-image button.
        if (showImage.strategy.characterForm && !showImage.strategy.dialogueMode) {
            val saveButton = binding.button2
            val layoutParams = saveButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            saveButton.setText(R.string.image_saveImage)
        }
    }
}
