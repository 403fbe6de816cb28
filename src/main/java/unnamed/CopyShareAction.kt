/*
 * Share target that copies a shared item's description and web page URL to the system clipboard as
 * plain text, then shows a success toast.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper

class CopyShareAction : ShareItem() {

    override fun share(activity: Activity?, content: ShareContent2?) {
        // Any exception from the clipboard service or the toast is caught here and only printed.
        kotlin.runCatching {
            val manager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The clip text is desc and webpageUrl joined by one space, under the label msg.
            val clipData = ClipData.newPlainText("msg", content?.desc + " " + content?.webpageUrl)
            manager?.setPrimaryClip(clipData)
            ToastHelper.showToast(R.string.common_copySuccessTips)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun getIconRes(): Int {
        return R.drawable.common_copy
    }

    override fun getKey(): String {
        return "Copy"
    }

    override fun getLabel(context: Context?): String {
        return ApplicationWrapper.getInstance().getString(R.string.common_copy)
    }
}
