/*
 * Renders a match card notice with age, job, a match ratio, an avatar, a matched
 * question-and-answer line and two flexbox tag lists. Start-edge decorations are added once in
 * init. Every render rebuilds each list's layout manager and adapter. The nested tag adapter and
 * selector map every tag string to one holder, which wraps it in hash signs. Both the card and the
 * avatar forward clicks to the item listener.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.bae.message.databinding.MaskMatchCardBinding
import com.netease.bae.message.databinding.PlainTextBinding
import com.netease.bae.message.impl.message.MessageCardNotice
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.getSafetyPosition
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.RtlUtils
import unnamed.ServiceFacade
import unnamed.StringResources3

class MaskMatchCardVH(
    val binding: MaskMatchCardBinding
) : MsgDetailBaseHolder<MessageCardNotice>(binding) {

    /**
     * Gives every tag item a 20dp gap on its start side, using the right edge in RTL layouts and
     * the left edge otherwise.
     */
    class TagsStartDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (RtlUtils.isRtl()) {
                outRect.right = dp(20)
            } else {
                outRect.left = dp(20)
            }
        }
    }

    /**
     * Same 20dp start-side gap as the tag decoration, applied to the topic list.
     */
    class TopicsStartDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (RtlUtils.isRtl()) {
                outRect.right = dp(20)
            } else {
                outRect.left = dp(20)
            }
        }
    }

    /**
     * Added here rather than in render because each addItemDecoration call stacks another offset
     * on a rebound holder.
     */
    init {
        binding.tagsRecyclerView.addItemDecoration(TagsStartDecoration())
        binding.topicsRecyclerView.addItemDecoration(TopicsStartDecoration())
    }

    /**
     * Returns the formatted question-and-answer text only when both parts are non-empty. For
     * example, a question with an empty answer yields "".
     */
    private fun matchQuestion(qa: UserMaskQA?): String {
        val q = qa?.sameQuestion?.content ?: ""
        val a = qa?.sameAnswer?.content ?: ""
        var text = ""
        if (q.isNotEmpty() && a.isNotEmpty()) {
            text = String.format(context.resources.getString(StringResources3.message_matchQA), q, a)
        }
        return text
    }

    /**
     * Replaces the list's layout manager and adapter on every call. Null tags leave the new
     * adapter empty. Empty strings are dropped, so ["a", "", "b"] becomes two items.
     */
    private fun recyclerViewTextView(recyclerView: RecyclerView, tags: Array<String>?) {
        val layoutManager = FlexboxLayoutManager(recyclerView.context)
        layoutManager.alignItems = AlignItems.FLEX_START
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
        recyclerView.layoutManager = layoutManager

        val adapter = TagAdapter()
        adapter.registerTypeSelector(String::class.java, TagHolderSelector.INSTANCE)
        recyclerView.adapter = adapter

        if (tags != null) {
            val list = tags.toList().filter { it.isNotEmpty() }
            adapter.setItems(list)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun render(
        item: MessageCardNotice,
        position: Int,
        clickListener: ItemClickListener<MessageCardNotice>?
    ) {
        super.render(item, position, clickListener)

        // The background drawable is reloaded on every render.
        binding.card.background = ContextCompat.getDrawable(context, DrawableIds2.bg_mask_match_card)
        binding.card.setOnClickListener {
            clickListener?.onItemClick(it, getSafetyPosition(position), item)
        }

        binding.age.setText(item.attachment.age)
        // The job text and its divider share one visibility rule and are hidden together when the
        // job is null or empty.
        binding.job.isVisible = !item.attachment.job.isNullOrEmpty()
        binding.horizonview.isVisible = !item.attachment.job.isNullOrEmpty()
        binding.job.text = item.attachment.job
        // A missing maskQA or ratio displays as "0%".
        binding.matchRatio.text = "${item.maskQA?.matchRatio ?: 0}%"
        // A missing avatar URL is passed as an empty string rather than null.
        ServiceFacade.get(IImage::class.java)
            .loadImage(
                binding.avatar,
                item.maskQA?.target?.avatarImgUrl ?: "",
            )
        binding.avatar.setOnClickListener {
            clickListener?.onItemClick(it, getSafetyPosition(position), item)
        }
        binding.setContent(matchQuestion(item.maskQA))
        recyclerViewTextView(binding.tagsRecyclerView, item.maskQA?.target?.tags)
        recyclerViewTextView(binding.topicsRecyclerView, item.attachment.recommendTopicList)
        // A gender value of 2 selects the female topic title; any other value, including 0,
        // selects the male one.
        binding.topicTitle.text = context.getString(
            if (item.attachment.gender == 2) StringResources3.message_femaleProfileCardTopicTitle else StringResources3.message_maleProfileCardTopicTitle
        )
        binding.executePendingBindings()
    }

    /**
     * Shows one tag with hash signs on both sides, so "music" renders as "#music#".
     */
    class MaskTagHolder(val binding: PlainTextBinding) :
        TypeBindingViewHolder<String, PlainTextBinding>(binding) {
        @SuppressLint("SetTextI18n")
        override fun render(item: String, position: Int, clickListener: ItemClickListener<String>?) {
            binding.textView.text = "#${item}#"
            binding.executePendingBindings()
        }
    }

    /**
     * Maps every tag string to MaskTagHolder. The private constructor limits callers to the shared
     * INSTANCE.
     */
    internal class TagHolderSelector private constructor() :
        (String) -> Class<out TypeBindingViewHolder<String, out ViewDataBinding>> {
        override fun invoke(p1: String): Class<out TypeBindingViewHolder<String, out ViewDataBinding>> {
            return MaskTagHolder::class.java
        }

        companion object {
            val INSTANCE = TagHolderSelector()
        }
    }

    /**
     * Holds a plain list swapped in by setItems. getItem returns null for any position outside 0
     * until the list size instead of throwing.
     */
    class TagAdapter : MultiTypeAdapter<String>() {
        private var items: List<String> = emptyList()
        override fun getRealItemCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): String? {
            if (position < 0 || position >= items.size) {
                return null
            }
            return items[position]
        }

        fun setItems(list:List<String>){
            this.items = list
        }
    }
}
