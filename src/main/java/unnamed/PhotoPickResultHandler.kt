package unnamed

import android.app.Activity
import android.content.Intent
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

/**
 * Hands the picker's result (request code 10014, started by the page's image pick) back to the
 * bridge: the event carries the request's seq and the first picked path. A cancelled or empty
 * pick carries no imagePath, which the pick handler answers with "cancel".
 */
class PhotoPickResultHandler : ActivityResultHandler2 {

    override fun onActivityResult(dispatcher: JSBridgeDispatcher, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 10014) {
            return false
        }
        val result = JSONObject()
        result.put("seq", data?.getStringExtra("rpc_seq") ?: "")
        if (resultCode == Activity.RESULT_OK) {
            val picked = data?.getSerializableExtra("res_data") as? List<*>
            (picked?.firstOrNull() as? GiftItem)?.let { result.put("imagePath", it.url) }
        }
        dispatcher.dispatchEvent("onFileImageResult", result.toString())
        return true
    }
}
