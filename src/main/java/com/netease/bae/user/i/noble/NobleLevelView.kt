/*
 * Draws a noble badge inside a ConstraintLayout: a level icon at the start, the star count as
 * Roman numerals, and a gradient strip behind both. bindNoble looks up the icon and the two colors
 * for the level through the INobleManger service. It builds the child views the first time it has
 * a usable style and reuses them on later binds. A click opens the nobility center page, adding
 * guest parameters when userId is not the signed-in user.
 */
package com.netease.bae.user.i.noble

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.util.ProcessUtils
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Noble
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ActivityProvider
import unnamed.ColorResources
import unnamed.RtlUtils
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.StyleableResources
import unnamed.getAppColor

/**
 * 背景为渐变色+贵族等级icon+贵族星级罗马数字
 */
class NobleLevelView : ConstraintLayout {
    private var iconView: CommonSimpleDraweeView? = null

    private var starView: TextView? = null

    private var gradientView: View? = null

    /**
     * Height in pixels, converted from the dp integer attribute, and every child size and margin
     * is derived from it. If the attribute is absent it stays 0, so the icon gets zero size.
     */
    private var backgroundHeight = 0

    /**
     * Compared with the session profile's userId on click to choose between the owner page and the
     * guest page.
     */
    var userId: String = ""

    /**
     * The attribute is read as a plain integer of dp rather than as a dimension. Clicks are
     * enabled by default.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val attrArray = context.obtainStyledAttributes(attrs, StyleableResources.NobleLevelView)
        backgroundHeight = DimensionUtils.dpToPx(attrArray.getInteger(StyleableResources.NobleLevelView_backgroundHeight, 0))
        attrArray.recycle()

        setClickEnabled(true)
    }

    constructor(context: Context): this(context, null)

    /**
     * Greedy subtraction from the largest value down, for example 14 → "X" (4 left) → "IV", giving
     * "XIV". Zero or negative input returns an empty string, which bindNoble treats as having no
     * star.
     */
    private fun toRoman(num: Int): String {
        var digitalNumber = num
        val romanNumerals = intArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)
        val romanSymbols = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")

        val roman = StringBuilder()
        for (i in romanNumerals.indices) {
            while (digitalNumber >= romanNumerals[i]) {
                digitalNumber -= romanNumerals[i]
                roman.append(romanSymbols[i])
            }
        }

        return roman.toString()
    }

    /**
     * Returns null when the service is missing or has no resource for this level, for example
     * before the resource list has been fetched.
     */
    private fun resolveStyle(level: Int) : NobleResult? {
        val nobleResource = ServiceLocator.instance.getService(INobleManger::class.java)?.getNobleResource(level)
        return nobleResource?.run {
            NobleResult(icon, iconStartColor, iconEndColor)
        }
    }

    fun setClickEnabled(value: Boolean) {
        if (value) {
            setOnClickListener {
                val activity = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity
                activity?.let {
                    // The viewer's own badge opens the plain page, and anyone else's adds userId
                    // and status=guest.
                    val uriBuilder = if (Session.instance.profile?.userId == userId) {
                        Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_nobilitycenter")).buildUpon()
                    } else {
                        Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_nobilitycenter"))
                                .buildUpon().appendQueryParameter("userId", userId)
                                .appendQueryParameter("status", "guest")
                    }
                    val url = uriBuilder.build().toString()
                    // In a process whose name contains "viewer", the URL goes through the
                    // party-room web service instead of KRouter.
                    val isParty = ProcessUtils.getMyProcessName()?.contains("viewer") ?: false
                    if (isParty) {
                        ServiceLocator.instance.getService(IPartyWebService::class.java)
                                .routeInPartyRoom(activity, url)
                    } else {
                        KRouter.routeInternal(activity, url)
                    }
                }
            }
        } else {
            setOnClickListener(null)
        }
    }

    /**
     * Does nothing when there is no style or when the icon or either color is empty, so the
     * previous icon, star and gradient stay as they were.
     */
    fun bindNoble(noble: Noble) {
        resolveStyle(noble.level)?.also {
            val (icon, startColor, endColor) = it
            if (icon.isEmpty() || startColor.isEmpty() || endColor.isEmpty()) {
                return@also
            }

            var iv = this.iconView
            if (iv == null) {
                iv = CommonSimpleDraweeView(context)
                this.iconView = iv

                // Icon is 1.25 × the height wide. With a height of 48px the icon is 60×48,
                // anchored to the start and vertically centered.
                val width = (backgroundHeight * 1.25).toInt()
                val height = backgroundHeight
                addView(iv, LayoutParams(width, height).apply {
                    startToStart = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                })
            }

            if (starView == null) {
                starView = TextView(context).apply {
                    setTextColor(getAppColor(ColorResources.white))
                    // Text size comes from 80% of the background height, passed through pxToDp.
                    textSize = DimensionUtils.pxToDp((backgroundHeight * 0.8f).toInt()).toFloat()
                    includeFontPadding = false
                    typeface = Typeface.DEFAULT_BOLD
                    addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.PARENT_ID
                        endToEnd = LayoutParams.PARENT_ID
                        startToStart = LayoutParams.PARENT_ID
                        marginEnd = (backgroundHeight * 0.2).toInt()
                        // The start margin of 1.4 × height (67px at 48px) is wider than the icon's
                        // 1.25 × height, so the numerals sit just past the icon. The end margin is
                        // 0.2 × height (9px).
                        marginStart = (backgroundHeight * 1.4).toInt()
                    })
                }
            }

            iconView?.let { BindingAdapters.setSrc(it, icon) }
            val star = toRoman(noble.star)
            if (star.isNotEmpty()) {
                starView?.text = toRoman(noble.star)
                starView?.visibility = View.VISIBLE
                // The gradient view is created and styled in a posted runnable, which runs on a
                // later pass of the UI message loop rather than during this bind.
                post {
                    if (gradientView == null) {
                        gradientView = View(context).also {
                            // Index 0 places the gradient below the icon and the text in drawing
                            // order. MATCH_CONSTRAINT stretches it between the parent edges, minus
                            // the margin.
                            addView(it, 0, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                                startToStart = LayoutParams.PARENT_ID
                                endToEnd = LayoutParams.PARENT_ID
                                topToTop = LayoutParams.PARENT_ID
                                bottomToBottom = LayoutParams.PARENT_ID
                                // The 0.6 × height inset (28px at 48px) goes on the end side under
                                // RTL and on the start side otherwise. This leaves the strip
                                // starting partway under the icon.
                                if (RtlUtils.isRtl()) {
                                    marginEnd = (backgroundHeight * 0.6).toInt()
                                } else {
                                    marginStart = (backgroundHeight * 0.6).toInt()
                                }
                            })
                        }
                    }

                    if (star.isNotEmpty()) {
                        // Both colors must be strings that Color.parseColor accepts, such as
                        // "#RRGGBB".
                        gradientView?.background = ShapeDsl.gradientColors(
                            Color.parseColor(startColor),
                            Color.parseColor(endColor)
                        ).withCorner(ShapeDsl.cornerRadii(0f, 2f, 2f, 0f)).build()
                    } else {
                        gradientView?.background = null
                        gradientView?.also {
                            removeView(it)
                        }
                        gradientView = null
                    }
                }
            } else {
                starView?.text = ""
                starView?.visibility = View.GONE
                gradientView?.background = null
                gradientView?.also {
                    removeView(it)
                }
                gradientView = null
            }
        }
    }

    private data class NobleResult(val icon: String, val startColor: String, val endColor: String)
}
