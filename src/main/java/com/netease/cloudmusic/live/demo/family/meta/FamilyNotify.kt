/*
 * Holds a family summary and turns it into up to three FamilyNotifyItem entries for a room or
 * family screen. toList picks string and drawable resources from notifyType, unread, familyLevel
 * and the scene argument, and builds a new list on each call. The notice entry needs both show and
 * isMineFamily; the name and weekly-value entries are always added.
 */
package com.netease.cloudmusic.live.demo.family.meta

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.DrawableResources5
import unnamed.StringResourceIds5

/**
 * 家族圈
 */
@JsonClass(generateAdapter = true)
@Keep
data class FamilyNotify(
    var familyId: Long = 0L,
    var familyLevel: Int = 0,
    var familyName: String = "",
    var familyWeekActVal: Long = 0,
    var unread: Boolean = false,
    var show: Boolean = false,
    var notifyType: Int = Type_Notice
) {

  /**
   * Type_* values are compared with notifyType, and SCENE_TYPE_* values with the scene argument of
   * toList.
   */
  companion object {

    const val Type_Notice = 1

    const val Type_Awards = 2

    const val Entry_Room = 3

    const val Entry_Page = 4

    const val SCENE_TYPE_ROOM = 1

    const val SCENE_TYPE_FAMILY = 2
  }

  /**
   * Items come in the order notice, name, weekly value; e.g. show = true with isMineFamily = false
   * yields just the last two.
   */
  fun toList(context: Context, isMineFamily: Boolean, scene: Int = SCENE_TYPE_ROOM): List<FamilyNotifyItem> {
    val items = ArrayList<FamilyNotifyItem>()

    if (show && isMineFamily) {
      // Any notifyType other than Type_Notice, not only Type_Awards, gets the awards text.
      val notice = if (notifyType == Type_Notice) context.getString(StringResourceIds5.chatRoom_familyNewNotice) else context.getString(StringResourceIds5.chatRoom_familyAwards)
      // Only SCENE_TYPE_FAMILY selects the family icon set; any other scene value uses the room
      // icons, in a red-point variant while unread is true.
      val iconRes = when (scene) {
        SCENE_TYPE_FAMILY -> {
          if (unread) DrawableResources5.icon_room_family_notify_redpoint_family
          else DrawableResources5.icon_room_family_notify_family

        }

        else -> {
          if (unread) DrawableResources5.icon_room_family_notify_redpoint
          else DrawableResources5.icon_room_family_notify
        }
      }

      items.add(FamilyNotifyItem(title = notice, type = FamilyNotifyItem.Notice, iconRes = iconRes))
    }


    val tagIcon = when (scene) {
      SCENE_TYPE_FAMILY -> {
        // Levels 1 to 9 get their own tag; any other level falls back to tag 0 here but to tag 1
        // in the room branch.
        when (familyLevel) {
          1 -> DrawableResources5.ic_family_tag_1_16_family
          2 -> DrawableResources5.ic_family_tag_2_16_family
          3 -> DrawableResources5.ic_family_tag_3_16_family
          4 -> DrawableResources5.ic_family_tag_4_16_family
          5 -> DrawableResources5.ic_family_tag_5_16_family
          6 -> DrawableResources5.ic_family_tag_6_16_family
          7 -> DrawableResources5.ic_family_tag_7_16_family
          8 -> DrawableResources5.ic_family_tag_8_16_family
          9 -> DrawableResources5.ic_family_tag_9_16_family
          else -> DrawableResources5.ic_family_tag_0_16_family
        }
      }

      else -> {
        when (familyLevel) {
          1 -> DrawableResources5.ic_family_tag_1_16
          2 -> DrawableResources5.ic_family_tag_2_16
          3 -> DrawableResources5.ic_family_tag_3_16
          4 -> DrawableResources5.ic_family_tag_4_16
          5 -> DrawableResources5.ic_family_tag_5_16
          6 -> DrawableResources5.ic_family_tag_6_16
          7 -> DrawableResources5.ic_family_tag_7_16
          8 -> DrawableResources5.ic_family_tag_8_16
          9 -> DrawableResources5.ic_family_tag_9_16
          else -> DrawableResources5.ic_family_tag_1_16
        }
      }
    }

    // 家族等级
    items.add(
      FamilyNotifyItem(
        title = familyName,
        type = FamilyNotifyItem.Name,
        iconRes = tagIcon
      )
    )


    val value = familyWeekActVal.toString()

    val weekExp = String.format(
      context.getString(StringResourceIds5.chatRoom_familyWeekExp),
      "$value"
    )
    val weekExpSpan = SpannableString(weekExp)
    // Bolds the first place the digits occur in the formatted text, so matching digits inside the
    // resource text itself would take the bold instead; INCLUSIVE_EXCLUSIVE lets the bold grow
    // over text inserted at its start but not at its end.
    val startIndex = weekExp.indexOf(value)
    val endIndex = startIndex.plus(value.length)
    weekExpSpan.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


    val iconRes = when (scene) {
      SCENE_TYPE_FAMILY -> DrawableResources5.icon_family_exp_family
      else -> DrawableResources5.icon_family_exp
    }
    // 本周增加的经验
    items.add(
      FamilyNotifyItem(
        title = weekExpSpan, type = FamilyNotifyItem.Gold, iconRes = iconRes
      )
    )
    return items
  }


}
