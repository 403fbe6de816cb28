/*
 * Shows a horizontal list of reply topics from a ReplyListMeta and connects it to the
 * activity-scoped InputViewModel. Tapping a topic sends its text with the item id and the bound
 * meta type, then calls render(null). Tapping the icon posts a ReplyTopicShow with false and calls
 * render(null). While bound, a layout listener writes the list's screen position into the view
 * model's point value.
 */
package com.netease.bae.message.impl.input

import android.graphics.Point
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.bae.message.databinding.ImageRecyclerBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.ReplyListMeta
import unnamed.ViewHost

class ReplyListPlugin(
    host: Fragment,
    locator: ViewHost
) : PluginBase<ImageRecyclerBinding, ReplyListMeta>(locator, host) {

    private val host = host
    private val viewModel by lazy {
        ViewModelProvider(host.requireActivity())[InputViewModel::class.java]
    }

    private val adapter: ReplyTopicAdapter by lazy {
        ReplyTopicAdapter { itemData, _ ->
            viewModel.sendTextWithTopic(itemData.topic1, itemData.id, topicId)
            render(null)
        }
    }
    /**
     * Set from meta.type in bind. The adapter's click lambda reads it when the click happens, so a
     * click uses the most recently bound type.
     */
    private var topicId: Int = 0

    private val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        val loc = IntArray(2) { 0 }
        // Fills loc with x at index 0 and y at index 1, in screen pixels.
        v.getLocationOnScreen(loc)
        viewModel.getPoint().value = Point(loc[0], loc[1])
    }

    override fun bind(meta: ReplyListMeta, isReusing: Boolean) {
        super.bind(meta, isReusing)
        topicId = meta.type
        binding?.apply {
            list.adapter = adapter
            list.layoutManager =
                LinearLayoutManager(host.context, LinearLayoutManager.HORIZONTAL, false)
            adapter.setTopics(meta.topics)
            icon.setOnClickListener {
                viewModel.getReplyTopicGuide().value = ReplyTopicShow(false, meta.type, "")
                render(null)
            }

            // 列表位置变化时同步其屏幕坐标
            list.removeOnLayoutChangeListener(layoutListener)
            list.addOnLayoutChangeListener(layoutListener)
        }
    }

    override fun onBind(binding: ImageRecyclerBinding) {
        super.onBind(binding)
        // Logs an action event each time a binding is attached, tagged with the fixed mspm value
        // below.
        ActionEvent.create().doLog {
            mspm = "26.P17.S000.M15.K0000.10337"
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_reply_list
    }
}
