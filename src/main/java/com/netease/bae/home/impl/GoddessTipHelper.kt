package com.netease.bae.home.impl

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButtonConfig
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import unnamed.DialogTitleConfig
import unnamed.HeatUpVariant
import unnamed.ImageDialogBuilder
import unnamed.StyledTextItem

class GoddessTipHelper {

    val keyFormat = "key_first_homepage_%s"
    val spName = "sp_goddess"
    private val key by lazy {
        // Computed once per instance, so one key per user, e.g. "key_first_homepage_123". With no
        // profile, the id formats as "null".
        String.format(keyFormat, Session.getProfile()?.userId)
    }

    private fun showGoddessTip(activity: FragmentActivity) {
        val builder = ImageDialogBuilder(activity)
            .imageUrl("https://p1.cdn.example/img/goddess_tip.png")
            .title(DialogTitleConfig(
                text = R.string.fate_goddessTipsTitle,
            ))
            .content(StyledTextItem(String.format(activity.getString(R.string.fate_goddessTipsContent), HeatUpVariant.getLabel())))
            .button(DialogButtonConfig(
                text = R.string.fate_goddessTipsAction,
                textColor = R.color.white_100,
                onClick = {
                    CommonPreferenceUtils.getPreference(spName).edit().putBoolean(key, true).apply()
                    it.dialog.dismiss()
                }
            ))
        builder.show()
    }

    fun maybeShowTip(activity: FragmentActivity) {
        if (!CommonPreferenceUtils.getPreference(spName).getBoolean(key, false)) {
            showGoddessTip(activity)
        }
    }

}
