/*
 * Holds two maps for parent/child holder pairs. The first holds selectors that choose a child
 * holder class for an item shown by a given holder. The second maps integer route codes back to
 * the (parent, child) class pair. The adapter calls resolveChildClass and registerChildPair while
 * computing view types, and calls getChildPair later when it creates holders from those codes.
 */
package com.netease.cloudmusic.common.nova.autobind

import androidx.databinding.ViewDataBinding
import unnamed.ChildSelector

class ViewTypeRouter {

    /**
     * Ignores holderClazz and clazz; the child class comes from the block alone.
     */
    private class ChildSelectorWrapper<T>(
        private val func: (meta: T) -> Class<out TypeBindingViewHolder<in T, out ViewDataBinding>>
    ) : ChildSelector<T> {
        override fun resolveChildClass(
            holderClazz: Class<*>,
            clazz: Class<*>,
            meta: T
        ): Class<out TypeBindingViewHolder<T, out ViewDataBinding>>? {
            return func.invoke(meta) as Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
        }
    }

    /**
     * The first registration for a code wins; later pairs for the same code are ignored.
     */
    private val childRoutes = hashMapOf<Int, Pair<Class<*>, Class<*>>>()

    /**
     * Two-level map from holder class, then item class, to a selector; registering the same pair
     * again replaces the selector.
     */
    private val childSelectors = hashMapOf<Class<*>, HashMap<Class<*>, ChildSelector<*>>>()

    fun <T> resolveChildClass(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        clazz: Class<T>,
        meta: T
    ): Class<out TypeBindingViewHolder<Any, ViewDataBinding>>? {
        // Returns null unless a selector was registered for this exact holder class and item
        // class.
        val selector = childSelectors[holderClazz]?.get(clazz) as? ChildSelector<T>
        return selector?.resolveChildClass(holderClazz, clazz, meta) as Class<out TypeBindingViewHolder<Any, ViewDataBinding>>?
    }

    fun getChildPair(
        input: Int
    ): Pair<Class<out TypeBindingViewHolder<Any, ViewDataBinding>>, Class<out TypeBindingViewHolder<Any, ViewDataBinding>>>? {
        return childRoutes[input]?.let {
            (it.first as Class<out TypeBindingViewHolder<Any, ViewDataBinding>>) to
                    (it.second as Class<out TypeBindingViewHolder<Any, ViewDataBinding>>)
        }
    }

    fun <T : Any> registerChildSelector(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        clazz: Class<T>,
        block: (T) -> Class<out TypeBindingViewHolder<in T, out ViewDataBinding>>
    ) {
        val selectorWrapper = ChildSelectorWrapper(block)
        var selectors = childSelectors[holderClazz]
        if (selectors == null) {
            selectors = hashMapOf()
            childSelectors[holderClazz] = selectors
        }
        selectors[clazz] = selectorWrapper
    }

    fun <T> registerChildPair(
        input: Int,
        parent: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        childClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ) {
        if (childRoutes.containsKey(input)) return
        childRoutes[input] = Pair(parent, childClazz)
    }

}
