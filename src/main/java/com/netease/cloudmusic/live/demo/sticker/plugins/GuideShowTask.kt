/*
 * Runs once as a pre-draw task for the emoticon grid and posts two guide entries, on the main
 * thread, to the panel's EmoticonListViewModel. Each entry pairs a tip string, a top icon and a
 * resource bubble icon with the on-screen position of one grid child.
 */
package com.netease.cloudmusic.live.demo.sticker.plugins

import android.graphics.Point
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.extensions.notifyOnMain
import unnamed.DrawableResources5
import unnamed.StringResourceIds5

class GuideShowTask(
    private val view: View,
    private val recyclerView: RecyclerView,
    private val plugin: EmoticonPanelPlugin,
) : Runnable {

    override fun run() {
        // Children 5 and 6 are read below, so with fewer than seven laid-out children the task
        // posts nothing.
        if (recyclerView.childCount > 6) {
            val xy4 = intArrayOf(0, 0)
            val item5 = recyclerView[5]
            item5.getLocationOnScreen(xy4)

            val xy5 = intArrayOf(0, 0)
            val item6 = recyclerView[6]
            item6.getLocationOnScreen(xy5)

            val data = EmoticonPanelPlugin.viewModelOf(plugin).guides()
            data.notifyOnMain(
                listOf(
                    EmotionGuide().apply {
                        text = recyclerView.context.getString(StringResourceIds5.chatRoom_emoticonGuideTips1)
                        topIcon = "https://cdn.example/sticker/icroomstickerguide1.webp"
                        bubbleIcon = "res:///" + DrawableResources5.ic_emoticon_guide_1
                        point = Point(xy4[0], xy4[1])
                    },
                    EmotionGuide().apply {
                        text = recyclerView.context.getString(StringResourceIds5.chatRoom_emoticonGuideTips2)
                        topIcon = "https://cdn.example/sticker/icroomstickerguide2.webp"
                        bubbleIcon = "res:///" + DrawableResources5.ic_emoticon_guide_2
                        point = Point(xy5[0], xy5[1])
                    }
                )
            )
        }
    }
}
