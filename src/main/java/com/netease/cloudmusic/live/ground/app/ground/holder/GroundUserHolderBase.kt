/*
 * Keeps one child plugin per seat entry. bindMeta recreates all children from the seat map when
 * the count changes, and onUnbind releases them. Each child gets a shared click listener that asks
 * the role holder, built from the self LiveData, which listener should handle the clicked seat.
 */
package com.netease.cloudmusic.live.ground.app.ground.holder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.BaseGroundUserPlugin
import unnamed.BehaviorRegistry
import unnamed.ChildAwareBindingPlugin
import unnamed.ItemClickListener
import unnamed.RoleUserHolder
import unnamed.UserSeatState
import unnamed.ViewHost

/**
 * 具体业务的父类，一般不需要实现了，只需要实现createItem就可以了
 */
abstract class GroundUserHolderBase<BINDING : ViewDataBinding, U : IUser>(
    self: LiveData<UserSeatState<U>>,
    locator: ViewHost,
    input: LifecycleOwner,
    timeout: Long = 0
) : ChildAwareBindingPlugin<BINDING, UserSeatState<U>, BaseGroundUserPlugin<*, U, *>>( locator, input, timeout) {

    private val roleLocator: RoleUserHolder<U> = BehaviorRegistry<U>(self)

    private val clickListener: ItemClickListener<UserSeatState<U>> = object : ItemClickListener<UserSeatState<U>> {
        override fun onItemClick(view: View, rootId: Int, groundUser: UserSeatState<U>) {
            // Nothing happens on a click when convert returns null for this seat.
            val listener = getLocator().convert(groundUser)
            listener?.onItemClick(view, rootId, groundUser)
        }
    }

    override fun onUnbind(binding: BINDING) {
        children.forEach {
            it.release()
        }
        children.clear()
    }


    override fun bindMeta(meta: Map<Int, UserSeatState<U>>, responseNew: Boolean) {
        // Only a change in count rebuilds. With 3 children and 3 entries nothing happens, even if
        // the entries changed; 4 entries release all 3 and create 4.
        if (meta.size != children.size) {
            children.forEach {
                it.release()
            }
            children.clear()
            for (j in 0 until meta.size) {
                // Keys must run from 0 to size-1; a missing key throws here.
                val seatUser: UserSeatState<U> = meta[j]!!
                // The child's position comes from the seat's turnIndex, not from the map key.
                addChild(createItem(seatUser.turnIndex, seatUser, clickListener))
            }
        }
    }

    abstract fun createItem(position: Int, meta: UserSeatState<U>, itemClickListener: ItemClickListener<UserSeatState<U>>): BaseGroundUserPlugin<*, U, *>

    protected open fun getLocator(): RoleUserHolder<U> = roleLocator
}
