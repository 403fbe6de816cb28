/*
 * Base for parent holders that lay out one message and host child holders inside it. addChild
 * first records the child in subHolders and then hands the child's binding to the subclass's
 * addChildInner, which places the view. children returns that same list, not a copy. vm is looked
 * up from the hosting FragmentActivity in the same way as in the child base.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.BindingChildren

abstract class BaseTeamParentSingleChildHolder<T : BaseSessionNimMsg, B : ViewDataBinding>(binding: B) :
    TypeBindingViewHolder<T, B>(binding), BindingChildren {

    /**
     * Children keep the order of their addChild calls. Duplicates are not checked, so adding a
     * child twice lists it twice.
     */
    private val subHolders: ArrayList<TypeBindingViewHolder<Any, ViewDataBinding>> = ArrayList()

    protected var vm: TeamMessageDetailViewModel = ViewModelProvider(binding.root.context as FragmentActivity).get(TeamMessageDetailViewModel::class.java)

    override fun addChild(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    ) {
        subHolders.add(child)
        addChildInner(child, binding)
    }

    abstract fun addChildInner(
        child: TypeBindingViewHolder<Any, ViewDataBinding>,
        binding: ViewDataBinding
    )

    override fun children(): MutableList<TypeBindingViewHolder<Any, ViewDataBinding>> {
        return subHolders
    }
}
