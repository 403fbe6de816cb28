/*
 * Shows a chat-up panel on an image page only when the intent carries a user who is not the
 * current user; otherwise the plugin hides. A click on the bound view posts the bound user to an
 * event channel. While bound, this plugin's own observer of that channel asks the match floating
 * host service to attach a panel view at the bottom of the given layout. When the shared selected
 * index is 1, the click also reports a click event for the intent's user.
 */
package com.netease.bae.home.impl.image

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.home.impl.databinding.UserBaseBinding
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.LayoutRes4
import unnamed.MatchFloatingHost
import unnamed.SelectedIndex
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.UserEventProvider
import unnamed.ViewGroupHolder
import unnamed.ViewHost

class ChatUpPlugin(
    private val host: FragmentActivity,
    private val layout: ConstraintLayout,
    intent: Intent?,
    locator: ViewHost
) :
    PluginBase<UserBaseBinding, UserBase>(locator, host) {

    /**
     * Lazy, so the service is first looked up when onBind or onUnbind uses it.
     */
    private val eventCenter by lazy {
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventProvider::class.java)
    }
    /**
     * Scoped to the host activity, so any other code in that activity using SelectedIndex reads
     * the same index.
     */
    private val chatUpViewModel by lazy { ViewModelProvider(host).get(SelectedIndex::class.java) }

    override fun onBind(binding: UserBaseBinding) {
        super.onBind(binding)
        binding.setClickListener(View.OnClickListener {
            // Posts the user held by the binding, which bindMeta keeps current. The observer below
            // then opens the panel for that user.
            eventCenter.userEventObserver.post(binding.user)
            if (chatUpViewModel.index == 1) {
                // The report needs both index 1 and a user from the intent, and it uses the intent
                // user's id rather than the bound user's id.
                userBase?.let {
                    ActionEvent.createClick().report {
                        mspm = "26.P13.S41.M000.K154.11229"
                        appendBIResource(id = it.userId, type = "user")
                    }
                }
            }
        })
        // Paired with the removal in onUnbind, so a rebind does not register the observer
        // twice.
        eventCenter.userEventObserver.observeNoSticky(lifecycleOwner(), userObserver)
    }

    override fun onUnbind(binding: UserBaseBinding) {
        super.onUnbind(binding)
        eventCenter.userEventObserver.removeObserver(userObserver)
    }

    override fun bindMeta(meta: UserBase, changed: Boolean) {
        super.bindMeta(meta, changed)
        // Before a binding exists, getBinding gives null and the meta is not applied.
        getBinding()?.setUser(meta)
    }

    override fun getLayoutId(): Int {
        return LayoutRes4.biz_home_image_chat_up
    }

    /**
     * Null postings are ignored; each non-null posting makes a new chatUp request.
     */
    private val userObserver: Observer<UserBase> = Observer { user ->
        user?.let {
            ServiceFacade.getService(MatchFloatingHost::class.java)
                .chatUp(host, layout, user, object : ViewGroupHolder<ConstraintLayout>(layout) {
                    override fun attachView(view: View) {
                        // The cast requires the attached view to already hold ConstraintLayout
                        // params. The view is pinned to the parent's bottom with a 116dp bottom
                        // margin and 20dp side margins.
                        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.bottomMargin = 116.dp()
                        layoutParams.marginStart = 20.dp()
                        layoutParams.marginEnd = 20.dp()
                        container.addView(view, layoutParams)
                    }
                })
        }
    }

    private var userBase: UserBase? = null

    init {
        // The safe cast turns a missing extra or one of another type into null, which hides the
        // plugin.
        userBase = intent?.getSerializableExtra("user_base") as? UserBase
        userBase?.let {
            if (!it.isMe()) {
                show(it)
            } else {
                hide(null)
            }
        } ?: hide(null)
    }
}
