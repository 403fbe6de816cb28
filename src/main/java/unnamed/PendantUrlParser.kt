/*
 * Reads a styling description from the pendantopen query parameter of a URL and turns it into a
 * ViewStyler. The parameter holds JSON whose background object feeds BaseStyle.fromJson. Width,
 * height, four paddings and a gravity are then read from that same object. A missing URL,
 * parameter or background, or bad JSON, gives null rather than an exception.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import org.json.JSONException
import org.json.JSONObject

fun parsePendant(url: String?): ViewStyler? {
    if (url.isNullOrEmpty()) {
        return null
    }
    // Uri decodes the parameter value. A missing parameter gives null, which TextUtils.isEmpty
    // treats as empty.
    val spread = Uri.parse(url).getQueryParameter("pendantopen")
    return if (!TextUtils.isEmpty(spread)) {
        try {
            val spreadObject = JSONObject(spread)
            // isNull is true both for an absent key and for an explicit JSON null. A background
            // that is not a JSON object makes optJSONObject return null.
            if (!spreadObject.isNull("background")) {
                val jsBack = spreadObject.optJSONObject("background")
                if (jsBack != null) {
                    val base = BaseStyle.fromJson(jsBack)
                    // An absent width or height becomes -1 and is written onto the BaseStyle.
                    // Present values go through optInt, so a non-numeric value gives 0.
                    val width: Int = if (!jsBack.isNull("width")) {
                        jsBack.optInt("width")
                    } else {
                        -1
                    }
                    base.setWidth(width)
                    val height: Int = if (!jsBack.isNull("height")) {
                        jsBack.optInt("height")
                    } else {
                        -1
                    }
                    base.setHeight(height)
                    // Paddings default to 0 and, unlike width and height, are passed to the
                    // ViewStyler rather than set on the BaseStyle.
                    val padTop: Int = if (!jsBack.isNull("paddingTop")) {
                        jsBack.optInt("paddingTop")
                    } else {
                        0
                    }
                    val padBottom: Int = if (!jsBack.isNull("paddingBottom")) {
                        jsBack.optInt("paddingBottom")
                    } else {
                        0
                    }
                    val padLeft: Int = if (!jsBack.isNull("paddingLeft")) {
                        jsBack.optInt("paddingLeft")
                    } else {
                        0
                    }
                    val padRight: Int = if (!jsBack.isNull("paddingRight")) {
                        jsBack.optInt("paddingRight")
                    } else {
                        0
                    }
                    // Gravity is read as an integer of Gravity flags, defaulting to CENTER. For
                    // example, {"background":{"width":100}} gives width 100, height -1, zero
                    // paddings and centered gravity.
                    val gravity: Int = if (!jsBack.isNull("gravity")) {
                        jsBack.optInt("gravity")
                    } else {
                        Gravity.CENTER
                    }
                    ViewStyler(base, padTop, padBottom, padLeft, padRight, gravity)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
}
