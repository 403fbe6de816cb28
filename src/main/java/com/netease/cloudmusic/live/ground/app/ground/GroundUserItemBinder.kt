/*
 * Adapts a ground user plugin to a binding that already exists. The binding is stored and wrapped
 * in the holder, and the view host reports the binding root's parent as the parent view.
 */
package com.netease.cloudmusic.live.ground.app.ground

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.BaseGroundUserPlugin
import unnamed.BindingHolder2
import unnamed.ItemClickListener
import unnamed.ObservableViewState2
import unnamed.UserSeatState
import unnamed.ViewHost

/**
 * 基于已有binding的用户插件，给业务层做一个辅助，具体业务可以通过继承这个类来实现
 */
abstract class GroundUserItemBinder<B : ViewDataBinding, U : IUser, M : ObservableViewState2>(
    user: UserSeatState<U>, itemClickListener: ItemClickListener<UserSeatState<U>>, input: LifecycleOwner, itemBinding: B
) : BaseGroundUserPlugin<B, U, M>(user, itemClickListener, object : ViewHost {
    override fun attachView(view: View) {
        super.attachView(view)
    }

    /**
     * Reads the constructor parameter, because the property is not yet set while the superclass
     * constructor runs.
     */
    override fun getParent(): ViewGroup? {
        return itemBinding.root.parent as ViewGroup
    }
}, input) {

    private val itemBinding: B = itemBinding

    // Final, so subclasses cannot switch to a layout; the holder always wraps the binding passed
    // in.
    final override fun getLayoutId(): Int {
        return 0
    }

    final override fun createBindingHolder(): BindingHolder2<B> {
        return BindingHolder2(itemBinding)
    }

}
