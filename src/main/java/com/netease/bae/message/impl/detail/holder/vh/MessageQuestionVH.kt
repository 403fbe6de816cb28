/*
 * Renders a chat card that lists guess questions and lets the user refresh them or pick one.
 * render loads an icon and fills a nested RecyclerView through QuestionAdapter. It marks the
 * message once its attachment timestamp has passed, and wires the refresh controls to request new
 * questions, which are written back into the attachment. Tapping a row in QuestionItemHolder asks
 * to end the guess with that question's key, then sends its text and updates the owning message.
 * Both holders fetch view models scoped to the hosting FragmentActivity, so the binding's context
 * must be one.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.annotation.SuppressLint
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.message.databinding.ClickableTextBinding
import com.netease.bae.message.databinding.RecyclerPanelBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.meta.EndInfo
import com.netease.bae.message.impl.detail.mask.meta.QuestionDto
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.message.impl.input.InputViewModel
import com.netease.bae.message.impl.message.FingerGuessQuestionsMessage
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.ViewIds3

class MessageQuestionVH(val binding: RecyclerPanelBinding) : MsgDetailBaseHolder<FingerGuessQuestionsMessage>(binding) {

    companion object {
        /**
         * Keyed by message uuid and shared by every instance, so the expiry toast shows once per
         * message for the life of the process, even when holders are rebound or recycled.
         */
        private val overTimeToasted = HashSet<String>()
    }

    private val iconWinUrl =
        "https://cdn.example/obj/icon_win.png"
    /**
     * Activity-scoped, so this holder shares one MaskMatchViewModel2 with the screen and other
     * holders; a context that is not a FragmentActivity fails this cast during construction.
     */
    private val vm = ViewModelProvider(
        binding.root.context as FragmentActivity
    ).get(MaskMatchViewModel2::class.java)

    private val msgVm = ViewModelProvider(
        binding.root.context as FragmentActivity
    ).get(MessageDetailViewModel2::class.java)

    /**
     * Rebuilds the question list: each call attaches a fresh vertical layout manager and adapter,
     * and drops entries whose text is null or empty. A null list leaves the new adapter empty.
     * Example: questions with texts "a", "" and null show only "a".
     */
    private fun recyclerViewTextView(
        view: RecyclerView,
        list: List<QuestionDto>?
    ) {
        with(view){
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            val adapter = QuestionAdapter()
            // Every QuestionDto is mapped to QuestionItemHolder, so the list has a single row
            // type.
            adapter.registerTypeSelector(QuestionDto::class.java, QuestionHolderResolver)

            this.adapter = adapter

            list?.let {
                adapter.clearItems()
                adapter.setItems(it.filter { !it.text.isNullOrEmpty() })
            }
        }
    }

    /**
     * Keeps the question list itself; getItem and getRealItemCount read this list rather than the
     * base adapter's storage.
     */
    class QuestionAdapter : MultiTypeAdapter<QuestionDto>() {

        private var items: List<QuestionDto> = emptyList()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // Tags each row view with its adapter position after the base class binds it.
            holder.itemView.tag = position
        }
        fun setItems(list: List<QuestionDto>) {
            items = list
        }

        public fun clearItems(){
            items = emptyList()
        }

        /**
         * Out-of-range positions give null instead of throwing.
         */
        override fun getItem(position: Int): QuestionDto? =
            if (position in items.indices) items[position]
            else null

        override fun getRealItemCount(): Int = items.size
    }

    override fun render(
        item: FingerGuessQuestionsMessage,
        position: Int,
        clickListener: ItemClickListener<FingerGuessQuestionsMessage>?
    ) {
        super.render(item, position, clickListener)
        // Without an attachment, the icon, question list, expiry check and click handlers are all
        // skipped.
        if(item?.attachment == null){
            return
        }

        item?.apply {
            ServiceLocator.instance
                .getService(IImage::class.java).loadImage(binding.avatarView, iconWinUrl)
        }

        item?.attachment?.questions?.apply {
            recyclerViewTextView(binding.questionRecyclerView,this)
        }

        // The timestamp is compared with the current epoch milliseconds. Once past, this item is
        // updated, and the toast shows once per message.
        item?.attachment?.timestamp?.let {
            if(System.currentTimeMillis() >  it){
                item.apply {
                    msgVm.operator.updateMessage(raw, true, raw.time)
                    // add returns false for a uuid already in the set, which suppresses a repeat
                    // toast.
                    if (overTimeToasted.add(raw.uuid)) ToastHelper.showToast(StringResources3.message_questionCardOverTime)
                }
            }
        }

        // Refresh handling is installed only when the profile's userId is known; the id is
        // converted with toLong when a refresh is clicked.
        msgVm.profileData.value?.userId?.let { targetUserId ->
            binding.apply {
                setClickListener { view ->
                    if((view.id == ViewIds3.refreshIcon) || (view.id == ViewIds3.refreshTv)){
                        // The observer is bound to the activity lifecycle, and each click starts a
                        // new request with its own observer.
                        vm.requestFingerGuessQuestions(targetUserId.toLong()).observe((binding.root.context as FragmentActivity)
                        ) {
                            if (it.isSuccess) {
                                recyclerViewTextView(binding.questionRecyclerView, it.data as List<QuestionDto>)
                                binding.questionRecyclerView.tag = position
                                // Storing the new questions on the attachment keeps them for later
                                // renders, since render rebuilds the list from
                                // attachment.questions.
                                item?.attachment?.questions = it.data as List<QuestionDto>?
                            }
                        }
                    }
                }
            }
        }
    }


    object QuestionHolderResolver : Function1<QuestionDto, Class<out TypeBindingViewHolder<QuestionDto, out ViewDataBinding>>> {

        override fun invoke(item: QuestionDto): Class<out TypeBindingViewHolder<QuestionDto, out ViewDataBinding>> {
            return QuestionItemHolder::class.java
        }
    }

    /**
     * One tappable question row; besides the activity-scoped match and detail view models it needs
     * InputViewModel to send the chosen text.
     */
    class QuestionItemHolder(val binding: ClickableTextBinding) : TypeBindingViewHolder<QuestionDto, ClickableTextBinding> (binding) {
        private val vm = ViewModelProvider(
            binding.root.context as FragmentActivity
        ).get(MaskMatchViewModel2::class.java)
        private val msgVm = ViewModelProvider(
            binding.root.context as FragmentActivity
        ).get(MessageDetailViewModel2::class.java)

        private val inputVm = ViewModelProvider(
            binding.root.context as FragmentActivity
        ).get(InputViewModel::class.java)

        @SuppressLint("SetTextI18n")
        override fun render(item: QuestionDto?, position: Int, clickListener: ItemClickListener<QuestionDto>?) {
            // Rows without text or key get no text and no click handler, so a recycled view keeps
            // what it showed before.
            if(item?.text == null || item.key == null){
                return
            }

            item?.apply {
                with(binding){
                    actionText.setText(text.toString())
                    setClickListener { view ->
                        msgVm.profileData.value?.userId?.apply {
                            // Ending the guess needs the target userId and this question's key;
                            // nothing is sent if the userId is missing.
                            vm.requestFingerGuessEnd(EndInfo(this.toLong(),item.key)).observe(
                                (binding.root.context as FragmentActivity)
                            ) {
                                if (it.isSuccess) {
                                    // Sent only after the server accepts, with -1 for both extra
                                    // arguments.
                                    inputVm.sendTextWithTopic(item.text, -1, -1)
                                    // The owning card is found by identity: the message whose
                                    // attachment holds this exact QuestionDto object. After a
                                    // refresh replaces the list, old objects no longer match and
                                    // no message is updated.
                                    msgVm.messageHolder.messages.find { m -> m is FingerGuessQuestionsMessage && m.attachment?.questions?.any { q -> q === item } == true }?.apply {
                                        msgVm.operator.updateMessage(raw, true, raw.time)
                                    }
                                    Log.d("fingerGuess", "messageQuestion: success")
                                } else if (it.isError) {
                                    Log.d("fingerGuess", "messageQuestion: fail")
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}
