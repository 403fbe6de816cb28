/*
 * Extends the type-binding adapter so that item types, holder construction and clicks can be set
 * up per class at runtime through a BindingRegistry and a ViewTypeRouter. getNormalItemViewType
 * turns each item's holder class, plus an optional child holder class, into an integer view type.
 * onCreateNormalViewHolder maps that integer back to classes and inflates either one holder or a
 * linked parent/child pair. The creation and binding hooks first ask the registry and fall back to
 * the superclass when it returns null. Clicks enter through itemClickDelegate, which both
 * constructors install, and reach the adapter-wide listener only when no registered listener
 * handled them.
 */
package com.netease.cloudmusic.common.nova.autobind

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.netease.cloudmusic.common.databinding.DummyLayoutBinding
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import unnamed.BindingChildren
import unnamed.DataEventType
import unnamed.ItemClickListener
import unnamed.ParentViewAttacher
import unnamed.SparseListenerRegistry
import unnamed.StatusViewFactory
import unnamed.TypeBindingViewHolderFactory

open class MultiTypeAdapter<T : Any> : TypeBindingAdapter<T, TypeBindingViewHolder<Any, ViewDataBinding>> {

    private var statusProvider: StatusViewFactory? = null

    private var itemClickListener: ItemClickListener<T>? = null
    /**
     * Positions outside 0 until itemCount are only logged. The child class from the router is
     * passed as the related class, so a listener on the child holder also catches clicks on the
     * pair. The adapter-wide listener runs only when dispatchItemClick returns false.
     */
    private val itemClickDelegate: ItemClickListener<T> = ItemClickListener { view, pos, meta ->
        if (pos in 0 until itemCount) {
            val vhClazz = resolveViewType(pos, meta) ?: return@ItemClickListener
            if (!bindingRegistry.dispatchItemClick(
                    view,
                    pos,
                    meta,
                    vhClazz,
                    childRouter.resolveChildClass(vhClazz, meta::class.java as Class<Any>, meta)
                ) && itemClickListener != null
            ) {
                this@MultiTypeAdapter.itemClickListener?.onItemClick(view, pos, meta)
            }
        } else {
            Log.e("MultiTypeAdapter", "invalid pos = $pos, size = $itemCount")
        }
    }

    private val bindingRegistry by lazy {
        BindingRegistry()
    }

    constructor(retry: View.OnClickListener? = null) : super(null, retry) {
        // Routing the base listener through the delegate is what makes per-class listeners fire;
        // both constructors do it.
        mItemOnClickListener = itemClickDelegate
    }

    constructor(retry: View.OnClickListener, callback: DiffUtil.ItemCallback<T>) : super(null, retry, callback) {
        mItemOnClickListener = itemClickDelegate
    }

    private val childRouter by lazy {
        ViewTypeRouter()
    }


    /**
     * View type ids are 1-based positions in viewTypes, assigned on first sight: the first class
     * seen gets 1, the second gets 2, and a repeat returns its existing id. Ids therefore depend
     * on the order in which items are first typed.
     */
    private fun getViewTypeId(vhClazz: Class<out TypeBindingViewHolder<Any, ViewDataBinding>>): Int {
        val index = viewTypes.indexOf(vhClazz)
        return if (index == -1) {
            viewTypes.add(vhClazz)
            viewTypes.size
        } else {
            index + 1
        }
    }

    private fun inflateHolder(
        parent: ViewGroup,
        clazz: Class<out TypeBindingViewHolder<Any, ViewDataBinding>>
    ): TypeBindingViewHolder<Any, ViewDataBinding>? {
        // A layout id of 0 from TypeBindingUtils means none was found for the class, so
        // getLayoutIdFor is asked instead.
        val layout = TypeBindingUtils.findLayoutId(clazz)
            .takeIf {
                it != 0
            } ?: getLayoutIdFor(clazz)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layout,
            parent,
            false
        )
        // Goes through the overridden createViewHolder, so a creator registered with
        // addBindingCreator takes precedence over viewHolderFactory.
        return createViewHolder(
            binding,
            clazz,
            viewHolderFactory,
        )
    }

    override fun getNormalItemViewType(position: Int): Int {
        // Negative positions, a getItem that throws or returns null, and items with no resolved
        // holder class all fall back to the superclass.
        if (position < 0) return super.getNormalItemViewType(position)
        val item = runCatching {
            getItem(position)
        }.getOrNull() ?: return super.getNormalItemViewType(position)
        val clazz = resolveViewType(position, item) ?: return super.getNormalItemViewType(position)
        val childClazz = childRouter.resolveChildClass(clazz, item::class.java as Class<Any>, item)
        val viewType = getViewTypeId(clazz)
        // view types are offset by 100; a parent/child route is stored under its view type minus 100
        return if (childClazz != null) {
            val childType = getViewTypeId(childClazz)
            // Each (viewType, childType) pair gets its own code from a Cantor pairing offset by 1093.
            // For viewType 1 and childType 2 routeCode is 1095 and the returned type is 1195. The
            // smallest route code is 1093, so a plain type (100 + id) only reaches a route after
            // 1092 distinct holder classes.
            val pairSum = viewType + childType - 2
            val routeCode = pairSum * (pairSum + 1) / 2 + (childType - 1) + 1093
            // Called on every lookup; registerChildPair keeps only the first pair per code, so
            // repeats do nothing.
            childRouter.registerChildPair(routeCode, clazz, childClazz)
            100 + routeCode
        } else {
            100 + viewType
        }
    }

    override fun getLayoutIdFor(vhClazz: Class<out TypeBindingViewHolder<Any, ViewDataBinding>>?): Int {
        // A non-zero value from the registry wins; 0 means no entry and defers to the superclass.
        return bindingRegistry.getViewHolderCount(vhClazz).takeIf {
            it != 0
        } ?: super.getLayoutIdFor(vhClazz)
    }

    override fun inflateBinding(vhClazz: Class<*>?, parent: ViewGroup, viewType: Int, layoutId: Int): ViewDataBinding {
        return bindingRegistry.inflateBinding(vhClazz, parent, viewType, layoutId)
            ?: super.inflateBinding(vhClazz, parent, viewType, layoutId)
    }

    override fun onBindNormalViewHolder(
        holder: TypeBindingViewHolder<Any, ViewDataBinding>,
        pos: Int
    ) {
        // The parent binds first, then each child is bound with the same position and so sees the
        // same item.
        super.onBindNormalViewHolder(holder, pos)
        (holder as? BindingChildren)?.children()?.forEach {
            super.onBindNormalViewHolder(it, pos)
        }
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): TypeBindingViewHolder<Any, ViewDataBinding> {
        // A pair is found only for codes that getNormalItemViewType registered; any other view
        // type goes to the superclass.
        val pairClazz = childRouter.getChildPair(viewType - 100)
        var holder: TypeBindingViewHolder<Any, ViewDataBinding>? = if (pairClazz != null) {
            val currentHolder = inflateHolder(parent, pairClazz.first)
            // Whichever class of the pair implements BindingChildren becomes the parent. The first
            // class is checked first, so if both implement it, the first one is the parent. The
            // child gets a back reference only if it implements ParentViewAttacher.
            if (currentHolder is BindingChildren) {
                val child = inflateHolder(parent, pairClazz.second)
                if (child != null) {
                    currentHolder.addChild(child, child.mBinding)
                    if (child is ParentViewAttacher) {
                        child.addParent(currentHolder, currentHolder.mBinding)
                    }
                }
                currentHolder
            } else {
                val parentHolder = inflateHolder(parent, pairClazz.second)
                if (parentHolder is BindingChildren && currentHolder != null) {
                    parentHolder.addChild(currentHolder, currentHolder.mBinding)
                    if (currentHolder is ParentViewAttacher) {
                        currentHolder.addParent(parentHolder, parentHolder.mBinding)
                    }
                    parentHolder
                } else {
                    // When neither holder accepts children, the second holder is dropped and only
                    // the first is returned.
                    currentHolder
                }
            }
        } else {
            super.onCreateNormalViewHolder(parent, viewType)
        }

        // In release builds a null holder is replaced with a dummy layout instead of failing. Only
        // the first such case per process is reported, because crashReported lives in the
        // companion object. In debug builds the null reaches the non-null assertion below and
        // throws.
        if (holder == null && !AppUtils.isAppDebug()) {
            if (!crashReported) {
                crashReported = true
                NeteaseCrashHandlerUtils.handleException(
                    NullPointerException(
                        "$this, viewType=$viewType, " +
                                "create empty view holder"
                    )
                )
            }
            holder = TypeBindingViewHolder<Any, ViewDataBinding>(
                DummyLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return holder!!
    }

    override fun getDefaultViewType(position: Int): Class<out TypeBindingViewHolder<Any, ViewDataBinding>>? {
        // Exceptions from getItem or from the unchecked cast are swallowed and treated as no item.
        val item = runCatching {
            getItem(position) as T
        }.getOrNull() ?: return super.getDefaultViewType(position)
        // Uses the item's runtime class, so the selector must be registered for that exact class.
        return bindingRegistry.resolveHolderClass(item::class.java as Class<Any>, item)
                as? Class<out TypeBindingViewHolder<Any, ViewDataBinding>>
            ?: super.getDefaultViewType(position)
    }


    override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
        return loadingStatus?.let { statusProvider?.shouldShowStatus(it) } ?: super.statusShouldShow(loadingStatus)
    }

    override fun provideStatusViewHolder(context: Context): StatusViewHolder? {
        return statusProvider?.createStatusViewHolder(context)
            ?: super.provideStatusViewHolder(context)
    }

    override fun resolveViewType(
        position: Int,
        item: T,
    ): Class<out TypeBindingViewHolder<Any, ViewDataBinding>>? {
        return super.resolveViewType(position, item)
    }

    override fun createViewHolder(
        binding: ViewDataBinding?,
        vhClazz: Class<*>?,
        factory: TypeBindingViewHolderFactory?
    ): TypeBindingViewHolder<Any, ViewDataBinding>? {
        // A registered creator wins; the factory is used only when the registry returns null.
        return bindingRegistry.createViewHolder(binding, vhClazz) ?: super.createViewHolder(
            binding,
            vhClazz,
            factory
        )
    }

    /**
     * Returns the live registry, so listeners added to it under a view id are seen by
     * dispatchItemClick.
     */
    fun <T> getClickListenerGroup(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ): SparseListenerRegistry<T> {
        return bindingRegistry.getClickListeners(holderClazz)
    }

    fun setItemClickListener(listener: ItemClickListener<T>) {
        itemClickListener = listener
    }

    /**
     * Registers a catch-all listener for the holder class; a click on any view of that holder
     * reaches it unless a view-id listener matches first.
     */
    fun <T> addClickListener(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        listener: ItemClickListener<T>
    ) {
        bindingRegistry.addClickListener(holderClazz, listener)
    }

    /**
     * The block is consulted for items of exactly clazz shown by holderClazz; the class it returns
     * is paired with holderClazz in getNormalItemViewType.
     */
    fun <T : Any> addChildSelector(
        holderClazz: Class<out TypeBindingViewHolder<T, out ViewDataBinding>>,
        clazz: Class<T>,
        block: (meta: T) -> Class<out TypeBindingViewHolder<in T, out ViewDataBinding>>
    ) {
        childRouter.registerChildSelector(holderClazz, clazz, block)
    }

    fun <T : Any> registerTypeSelector(
        clazz: Class<T>,
        which: (T) -> Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
    ) {
        bindingRegistry.registerTypeSelector(clazz, which)
    }

    fun setStatusProvider(statusProvider: StatusViewFactory?) {
        this.statusProvider = statusProvider
    }

    /**
     * The func receives the already-inflated binding and must build the holder around it.
     */
    fun <V : ViewDataBinding> addBindingCreator(
        holderClazz: Class<out TypeBindingViewHolder<*, V>>,
        func: (binding: V) -> TypeBindingViewHolder<*, V>
    ) {
        bindingRegistry.registerViewHolderCreator(holderClazz, func)
    }

    companion object {
        /**
         * Shared by all adapter instances for the life of the process.
         */
        private var crashReported = false
    }

}
