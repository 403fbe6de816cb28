/*
 * Holds the appearance options of a Flutter popup and builds them from JSON. fromUrl takes the
 * "popupopen" query parameter, parses it as JSON and hands its "vertical" object to fromJson.
 * fromJson copies each present, non-null key onto a fresh instance and leaves the declared default
 * for the rest. FlutterDialogFragment reads ratio, positionType, maskColor, backgroundColor,
 * alpha, canClose, width, hasEditor and isModal to size and place the dialog. Position type 3 is
 * centered and transparent, 0 is centered with a width in dp, 1 is at the bottom, and any other
 * value is right-aligned.
 */
package com.netease.appcommon.flutter

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.netease.cloudmusic.INoProguard
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Flutter样式
 */
class FlutterStyle : Serializable, INoProguard {
    /**
     * 高宽比
     */
    var ratio: Float = 1f

    /**
     * 显示位置
     */
    var positionType: Int = 1

    /**
     * 蒙版色值
     */
    var maskColor: Int = 0

    /**
     * 背景色
     */
    var backgroundColor: Int = Color.WHITE

    /**
     * 背景色渐变色值1
     */
    var bgColor1: Int = 0

    /**
     * 背景色渐变色值2
     */
    var bgColor2: Int = 0

    /**
     * 背景色渐变色值3
     */
    var bgColor3: Int = 0

    /**
     * 背景色渐变角度
     */
    var angle: Int = 0

    /**
     * 渐变色渐变中心
     */
    var center: Int = 0

    /**
     * 透明度
     */
    var alpha: Float = 1f

    /**
     * 是否可关闭
     */
    var canClose = true

    /**
     * 关闭按钮距离
     */
    var closeButtonDistance: Double = -1.0

    /**
     * 宽度
     */
    var width = -1

    /**
     * 是否含有方便输入处理
     */
    var hasEditor = false

    /**
     * 是否始终绘制方便输入处理
     */
    var forceEditor = false

    /**
     * 圆角
     */
    var borderRadius = 0f

    /**
     * 背景圆角
     */
    var bgRadius = 0f

    /**
     * 是否模态
     */
    var isModal = true

    /**
     * Flutter下拉刷新
     */
    var refreshEnable: Boolean = false

    /**
     * 是否展示关闭按钮
     */
    var showCloseButton: Boolean = false

    /**
     * 是否自动根据系统字体缩放
     */
    var resizeFont: Boolean = true

    companion object {
        /**
         * A null argument returns an all-default style with width -1. A non-null object without
         * "width" gets 320 instead, so the two paths differ.
         */
        @JvmStatic
        fun fromJson(verticalJson: JSONObject?): FlutterStyle {
            val style = FlutterStyle()
            verticalJson?.let {
                // isNull is true both for a missing key and for a JSON null, so either keeps the
                // default. optDouble on a non-numeric value yields NaN, which would then flow into
                // ratio.
                if (!verticalJson.isNull("aspectRatio")) {
                    style.ratio = verticalJson.optDouble("aspectRatio").toFloat()
                }
                if (!verticalJson.isNull("positionType")) {
                    style.positionType = verticalJson.optInt("positionType")
                }
                if (!verticalJson.isNull("maskColor")) {
                    val color = verticalJson.optString("maskColor")
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". Anything
                    // it rejects throws IllegalArgumentException, which is only logged here, and
                    // the default of 0 stays.
                    try {
                        style.maskColor = Color.parseColor(color)
                    } catch (illex: IllegalArgumentException) {
                        Log.d("Webview", "color = $color")
                        illex.printStackTrace()
                    }

                }
                if (!verticalJson.isNull("color")) {
                    val color = verticalJson.optString("color")
                    // Same handling as maskColor, so the background stays white when the value
                    // cannot be parsed.
                    try {
                        style.backgroundColor = Color.parseColor(color)
                    } catch (illex: IllegalArgumentException) {
                        Log.d("Webview", "color = $color")
                        illex.printStackTrace()
                    }

                }
                // The three gradient colours follow the same parse-or-keep-0 rule.
                if (!verticalJson.isNull("bgColor1")) {
                    val bgColor1 = verticalJson.optString("bgColor1")
                    try {
                        style.bgColor1 = Color.parseColor(bgColor1)
                    } catch (illex: IllegalArgumentException) {
                        Log.d("Webview", "bgColor1 = $bgColor1")
                        illex.printStackTrace()
                    }

                }
                if (!verticalJson.isNull("bgColor2")) {
                    val bgColor2 = verticalJson.optString("bgColor2")
                    try {
                        style.bgColor2 = Color.parseColor(bgColor2)
                    } catch (illex: IllegalArgumentException) {
                        Log.d("Webview", "bgColor2 = $bgColor2")
                        illex.printStackTrace()
                    }

                }
                if (!verticalJson.isNull("bgColor3")) {
                    val bgColor3 = verticalJson.optString("bgColor3")
                    try {
                        style.bgColor3 = Color.parseColor(bgColor3)
                    } catch (illex: IllegalArgumentException) {
                        Log.d("Webview", "bgColor3 = $bgColor3")
                        illex.printStackTrace()
                    }

                }
                if (!verticalJson.isNull("angle")) {
                    style.angle = verticalJson.optInt("angle")
                }
                if (!verticalJson.isNull("center")) {
                    style.center = verticalJson.optInt("center")
                }
                // The dialog multiplies this by 255 for the background alpha, so values are
                // expected in 0..1.
                if (!verticalJson.isNull("alpha")) {
                    style.alpha = verticalJson.optDouble("alpha").toFloat()
                }
                // optBoolean also accepts the strings "true" and "false". Other values give false.
                if (!verticalJson.isNull("canClose")) {
                    style.canClose = verticalJson.optBoolean("canClose")
                }
                if (!verticalJson.isNull("showCloseBtn")) {
                    style.showCloseButton = verticalJson.optBoolean("showCloseBtn")
                }
                if (!verticalJson.isNull("closeBtnDistance")) {
                    // The explicit fallback keeps -1.0 for a non-numeric value, where the other
                    // double fields would become NaN.
                    style.closeButtonDistance = verticalJson.optDouble("closeBtnDistance", -1.0)
                }
                if (!verticalJson.isNull("width")) {
                    style.width = verticalJson.optInt("width")
                } else {
                    // Example: {"positionType":0} leaves width at 320, which the dialog then
                    // converts as dp.
                    style.width = 320
                }
                if (!verticalJson.isNull("hasEditor")) {
                    style.hasEditor = verticalJson.optBoolean("hasEditor")
                }
                if (!verticalJson.isNull("forceEditor")) {
                    style.forceEditor = verticalJson.optBoolean("forceEditor")
                }
                if (!verticalJson.isNull("borderRadius")) {
                    style.borderRadius = verticalJson.optDouble("borderRadius").toFloat()
                }
                if (!verticalJson.isNull("bgRadius")) {
                    style.bgRadius = verticalJson.optDouble("bgRadius").toFloat()
                }
                if (!verticalJson.isNull("isModal")) {
                    style.isModal = verticalJson.optBoolean("isModal")
                }
                if(!verticalJson.isNull("resizeFont")) {
                    style.resizeFont = verticalJson.optBoolean("resizeFont")
                }
                if (!verticalJson.isNull("refreshEnable")) {
                    style.refreshEnable = verticalJson.optBoolean("refreshEnable")
                }
            }
            return style
        }

        @JvmStatic
        fun fromUrl(url: String): FlutterStyle? {
            // The returned value is already URL-decoded. isEmpty treats an absent parameter and an
            // empty one alike, so both return null.
            val flutter = Uri.parse(url).getQueryParameter("popupopen")
            if (TextUtils.isEmpty(flutter)) {
                return null
            }

            try {
                val flutterJson = JSONObject(flutter as String)
                // Example: {"vertical":{"positionType":3}} gives positionType 3, width 320 and
                // defaults elsewhere. If "vertical" is not an object, optJSONObject returns null,
                // so fromJson returns an all-default style.
                if (!flutterJson.isNull("vertical")) {
                    val vertialJson = flutterJson.optJSONObject("vertical")
                    return fromJson(vertialJson)
                }
                // Valid JSON without "vertical" gives a plain default style, with width -1.
                return FlutterStyle()

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Reached only when the parameter is not a valid JSON object.
            return null
        }
    }
}
