/*
 * Base view holder for message rows in the detail list. render records the bound message and
 * reports that a row loaded, while subclasses override the color, background and layout hooks to
 * style themselves. onLongClick builds a popup tip with revoke-or-translate and copy actions and
 * shows it through a queue after a 200 ms delay. Each chosen action, plus a show-operation flag,
 * is posted to the message event center. The event center and queue are created lazily on first
 * use, while the InputViewModel is fetched from the hosting FragmentActivity at construction.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.ui.marcopolo.MarcoPoloQueue
import com.netease.appcommon.ui.marcopolo.MarcoPoloTip
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.input.InputViewModel
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.TintDrawableHelper
import unnamed.ColorRes2
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.LayoutIds2
import unnamed.MarcoPoloItem
import unnamed.MessageEventCenter
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.ViewIds3

abstract class MsgDetailBaseHolder<T : SingleMessage> constructor(binding: ViewDataBinding): TypeBindingViewHolder<T, ViewDataBinding>(binding) {
    /**
     * Built from the context only if it is an Activity; otherwise the queue receives null.
     */
    private val marcoPolo by lazy { MarcoPoloQueue(binding.root.context as? Activity) }
    private val event: MessageEventCenter by lazy(EventCenterProvider)
    protected var msg: T? = null
    private var input: InputViewModel = ViewModelProvider(
        binding.root.context as FragmentActivity
    ).get(InputViewModel::class.java)

    /**
     * Lazy initializer for event: looks up the message event center through the global service
     * locator on first access.
     */
    internal object EventCenterProvider : Function0<MessageEventCenter> {
        override fun invoke(): MessageEventCenter {
            return ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(MessageEventCenter::class.java)
        }
    }
    /**
     * Loads the drawable and tints it with getIconColor, so a subclass overriding that hook gets
     * matching icons.
     */
    fun configDrawable(resId: Int) =
        ContextCompat.getDrawable(getContext(), resId).apply {
            TintDrawableHelper.configDrawableTheme(
                this,
                getContext().resources.getColor(getIconColor())
            )
        }

    fun configTextView(textView: TextView) {
        configBackground(textView)
        configTextViewColor(textView)
    }

    fun configTextViewColor(textView: TextView) {
        textView.setTextColor(textView.context.resources.getColor(getTextColor()))
    }

    open fun getIconColor(): Int = ColorRes2.white

    open fun getTextColor(): Int = ColorRes2.white

    fun onLongClick(v: View, item: T) {
        val needRevoke = item.canRevoke()

        // Messages that need no operation show nothing, even when they could be revoked.
        if (!item.needOperate()) {
            return
        }
        val needTranslate = item.canCopy()
        // With neither revoke nor copy possible there is no action to offer.
        if (!(needRevoke || needTranslate))
            return
        val tip = MarcoPoloTip.TipBuilder(v.context as? Activity)
            .setIslandView(v)
            .setTintColor(v.context.resources.getColor(ColorRes2.b_75))
            .setGuideLayout(LayoutIds2.msg_detail_operation_view)
            .build()
        val plan = MarcoPoloItem()
        plan.tip = tip
        plan.mode = 0
        val p = plan
        // The tip appears after 200 ms, but the buttons below are wired immediately, before it is
        // shown.
        itemView.postDelayed({ marcoPolo.show(p) }, 200)

        // Translation is offered only for received messages that can be copied.
        val canCopy = item.isReceivedMsg() && item.canCopy()
        val revoke = tip.guideView.findViewById<TextView>(ViewIds3.msg_detail_operation_revoke)
        revoke.visibility = if (needRevoke || canCopy) View.VISIBLE else View.GONE
        // One TextView serves two actions: revoke when allowed, otherwise translate. Example: a
        // received, copyable message that cannot be revoked shows the translate label and posts
        // translateEvent.
        revoke.text =
            v.context.resources.getString(if (needRevoke) StringResources3.message_revoke else StringResources3.message_translateSetting)
        tip.guideView.findViewById<View>(ViewIds3.msg_detail_operation_divider).visibility =
            if (needRevoke || canCopy) View.VISIBLE else View.GONE

        revoke.setOnClickListener {
            plan.dismiss()

            if (needRevoke) {
                event.revokeEvent.post(item)

            } else {

                event.translateEvent.post(item)
            }
        }

        val copy: TextView = tip.guideView.findViewById(ViewIds3.msg_detail_operation_copy)
        copy.visibility = if (item.canCopy()) View.VISIBLE else View.GONE
        // This second write replaces the earlier divider visibility, so the divider shows only
        // when both revoke and copy are allowed.
        tip.guideView.findViewById<View>(ViewIds3.msg_detail_operation_divider).visibility =
            if (needRevoke && item.canCopy()) View.VISIBLE else View.GONE
        copy.setOnClickListener {
            plan.dismiss()

            event.copyEvent.post(item)
        }
        // Posted on every long press that gets this far, before the delayed tip is shown.
        event.showOperationEvent.post(true)
    }

    override fun render(item: T, position: Int, clickListener: ItemClickListener<T>?) {
        super.render(item, position, clickListener)
        // Kept so subclasses can read the bound message outside render.
        msg = item
        MessageDetailLoadMonitor.markItemLoaded("single")
    }

    fun configBackground(view: View) {
        view.setBackgroundResource(getBackground())
    }

    @DrawableRes
    open fun getBackground() = DrawableIds2.msg_detail_send_bg

    /**
     * Defaults to 0; subclasses override it to provide their own layout resource.
     */
    @LayoutRes
    open fun contentLayoutId() = 0
}
