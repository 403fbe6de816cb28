/*
 * Shows a one-time image dialog tip for the current user. The dialog's only button writes a
 * per-user boolean into the "sp_goddess" preferences, and maybeShowTip shows the dialog only while
 * that flag is unset.
 */
package com.netease.bae.home.impl

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.show
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import unnamed.TitleItem
import unnamed.HeatUpVariant
import unnamed.ImageDialogBuilder
import unnamed.StyledTextItem

class GoddessTipHelper {

    val keyFormat = "key_first_homepage_%s"
    val spName = "sp_goddess"
    /**
     * Formatted once, on first use, from the session user id and then kept for this instance. A
     * null profile at that moment formats as the text "null" in the key.
     */
    private val key by lazy {
        String.format(keyFormat, Session.getProfile()?.userId)
    }

    private fun showGoddessTip(activity: FragmentActivity) {
        val builder = ImageDialogBuilder(activity)
            .setImageUrl("https://p1.cdn.example/img/goddess_tip.png")
            .setTitle(TitleItem(
                textRes = R.string.fate_goddessTipsTitle,
            ))
            .setContent(StyledTextItem(String.format(activity.getString(R.string.fate_goddessTipsContent), HeatUpVariant.label)))
            .addButton(ActionButton(
                stringRes = R.string.fate_goddessTipsAction,
                colorRes = R.color.white_100,
                onClick = {
                    CommonPreferenceUtils.getPreference(spName).edit().putBoolean(key, true).apply()
                    it.dialog.dismiss()
                }
            ))
        builder.show()
    }

    fun maybeShowTip(activity: FragmentActivity) {
        // The flag defaults to false, so the tip keeps appearing on every call until the button's
        // click handler has written true.
        if (!CommonPreferenceUtils.getPreference(spName).getBoolean(key, false)) {
            showGoddessTip(activity)
        }
    }

}
