/*
 * Keeps per-class lookup tables that the multi-type adapter checks before its own defaults: which
 * view holder class an item gets, how a holder is built from its binding, and which click
 * listeners handle a click. Each table is a HashMap keyed by an exact Class, so a subclass never
 * matches an entry registered for its parent. Registering again under the same key replaces the
 * earlier entry. Lambdas are wrapped in small private classes that implement the resolver and
 * factory interfaces, and unchecked casts restore the generic types on lookup. Lookups return null
 * when nothing is registered, which leaves the caller to fall back.
 */
package com.netease.cloudmusic.common.nova.autobind

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import unnamed.BindingFactory
import unnamed.BindingHolder
import unnamed.ItemClickListener
import unnamed.SparseListenerRegistry
import unnamed.ViewHolderClassResolver
import unnamed.ViewHolderFactory

class BindingRegistry {

    /**
     * Adapts a lambda to ViewHolderClassResolver; the class argument is ignored and only the item
     * decides the holder class.
     */
    private class ClassSelectorWrapper<T>(
        private val func: (T) -> Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ) : ViewHolderClassResolver<T> {
        override fun resolveViewHolderClass(
            clazz: Class<T>,
            meta: T
        ): Class<out TypeBindingViewHolder<T, out ViewDataBinding>> {
            return func.invoke(meta)
        }
    }

    private class ViewHolderCreatorWrapper<T : ViewDataBinding>(
        private val func: (binding: T) -> TypeBindingViewHolder<*, T>
    ) : ViewHolderFactory<T> {
        override fun createViewHolder(binding: T): TypeBindingViewHolder<*, T> {
            return func.invoke(binding)
        }
    }

    /**
     * Keyed by item class; filled by registerTypeSelector and read by resolveHolderClass.
     */
    private val typeSelectors = hashMapOf<Class<*>, ViewHolderClassResolver<*>>()
    private val bindingInflaters = hashMapOf<Class<*>, BindingFactory>()
    /**
     * Keyed by holder class or item class; each registry maps a view id, or the catch-all key 0,
     * to a listener.
     */
    private val clickListenerGroups = hashMapOf<Class<*>, SparseListenerRegistry<*>>()
    /**
     * Keyed by holder class; the BindingHolder is kept across re-registration and only its factory
     * is swapped.
     */
    private val viewHolderCreators = hashMapOf<Class<*>, BindingHolder<ViewDataBinding>>()

    fun <T> registerTypeSelector(
        clazz: Class<T>,
        which: (T) -> Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ) {
        val selectorWrapper = ClassSelectorWrapper(which)
        typeSelectors[clazz] = selectorWrapper
    }

    fun <T> resolveHolderClass(
        clazz: Class<T>,
        meta: T
    ): Class<out TypeBindingViewHolder<T, out ViewDataBinding>>? {
        // The safe cast yields null both when no selector exists for this exact class and when the
        // stored entry is of another type.
        val resolver = typeSelectors[clazz] as? ViewHolderClassResolver<T>
        return resolver?.resolveViewHolderClass(clazz, meta)
    }

    fun <T> addClickListener(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        listener: ItemClickListener<T>
    ) {
        var listenerArray =
            clickListenerGroups[holderClazz] as? SparseListenerRegistry<T>
        if (listenerArray == null) {
            listenerArray = SparseListenerRegistry()
            clickListenerGroups[holderClazz] = listenerArray
        }
        // Key 0 is the slot dispatchItemClick falls back to when no listener is registered for the
        // clicked view's id.
        listenerArray.register(0, listener)
    }

    /**
     * Tries up to three registries in order: the holder class, then the item's runtime class, then
     * the related class. Within each, a listener for the clicked view's id wins over the one under
     * key 0. For example, a click on a view with id 42 checks get(42), then get(0), before moving
     * on. Stops at the first registry that yields a listener and returns true, or returns false
     * when none does.
     */
    fun <T : Any> dispatchItemClick(
        view: View,
        position: Int,
        meta: T,
        holder: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>?,
        related: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>?
    ): Boolean {
        var handled = false
        var listenerArray: SparseListenerRegistry<T>?
        if (holder != null) {
            listenerArray =
                clickListenerGroups[holder] as? SparseListenerRegistry<T>
            if (listenerArray != null) {
                val listener = listenerArray.get(view.id)
                    ?: listenerArray.get(0)
                listener?.onItemClick(view, position, meta)
                if (listener != null) {
                    handled = true
                }
            }
        }
        if (!handled) {
            // Item-level listeners sit between the holder and related ones, so a holder-specific
            // listener shadows them.
            val clazz = meta::class.java
            listenerArray = clickListenerGroups[clazz] as? SparseListenerRegistry<T>
            if (listenerArray != null) {
                val listener = listenerArray.get(view.id)
                    ?: listenerArray.get(0)
                listener?.onItemClick(view, position, meta)
                if (listener != null) {
                    handled = true
                }
            }
        }
        if (!handled && related != null) {
            listenerArray =
                clickListenerGroups[related] as? SparseListenerRegistry<T>
            if (listenerArray != null) {
                val listener = listenerArray.get(view.id)
                    ?: listenerArray.get(0)
                listener?.onItemClick(view, position, meta)
                if (listener != null) {
                    handled = true
                }
            }
        }
        return handled
    }

    fun inflateBinding(
        vhClazz: Class<*>?,
        parent: ViewGroup,
        viewType: Int,
        layoutId: Int
    ): ViewDataBinding? {
        if (vhClazz == null) return null
        return bindingInflaters[vhClazz]?.createBinding(parent, viewType, layoutId)
    }

    fun createViewHolder(binding: ViewDataBinding?, vhClazz: Class<*>?): TypeBindingViewHolder<Any, ViewDataBinding>? {
        // Returns null when no creator was registered, so the adapter can fall back to its own
        // factory.
        if (vhClazz == null || binding == null) return null
        return viewHolderCreators[vhClazz]?.holder?.let {
            (it as ViewHolderFactory<ViewDataBinding>).createViewHolder(binding) as TypeBindingViewHolder<Any, ViewDataBinding>
        }
    }

    /**
     * Creates and stores an empty registry on first use, so the returned object is the live one
     * dispatchItemClick reads, and entries added to it take effect.
     */
    fun <T> getClickListeners(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ): SparseListenerRegistry<T> {
        return clickListenerGroups[holderClazz] as? SparseListenerRegistry<T>
            ?: SparseListenerRegistry<T>().also {
                clickListenerGroups[holderClazz] = it
            }
    }

    fun <T : ViewDataBinding> registerViewHolderCreator(
        holderClazz: Class<out TypeBindingViewHolder<*, T>>,
        func: (binding: T) -> TypeBindingViewHolder<*, T>
    ) {
        val func = ViewHolderCreatorWrapper<T>(func)
        var creatorHolder = viewHolderCreators[holderClazz]
        if (creatorHolder == null) {
            creatorHolder = BindingHolder()
            viewHolderCreators[holderClazz] = creatorHolder
        }
        @Suppress("UNCHECKED_CAST")
        creatorHolder.holder = func as ViewHolderFactory<ViewDataBinding>
    }

    /**
     * Returns the position field of the stored BindingHolder, or 0 when the class is null or has
     * no creator registered; the adapter treats 0 as absent.
     */
    fun getViewHolderCount(holderClazz: Class<out TypeBindingViewHolder<Any, ViewDataBinding>>?): Int {
        return holderClazz?.let {
            viewHolderCreators[it]
        }?.position ?: 0
    }

}
