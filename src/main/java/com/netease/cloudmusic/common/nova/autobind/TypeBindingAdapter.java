/*
 * A paged RecyclerView adapter that picks a view-holder class for each item, encodes that class as
 * an int view type, inflates a data-binding layout for it and creates the holder by reflection.
 * getNormalItemViewType appends each newly seen holder class to viewTypes.
 * onCreateNormalViewHolder decodes the view type back into that class. It takes the layout id from
 * the TypeBindingUtils registry, or from getLayoutIdFor if the registry has none.
 * onBindNormalViewHolder sets the binding variables, wires the clicks, calls render and logs
 * impression arguments through the "statistic" service. viewTypes is shared by both methods and
 * only grows, so a view type stays valid for the adapter's lifetime.
 */
package com.netease.cloudmusic.common.nova.autobind;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingReflector;
import unnamed.BindingVariables2;
import unnamed.ItemClickListener;
import unnamed.ItemTransformer;
import unnamed.LogWriter;
import unnamed.ServiceFacade;
import unnamed.TypeBindingViewHolderFactory;

public class TypeBindingAdapter<T, VH extends TypeBindingViewHolder> extends StatusPagedListAdapter<T, VH> {
    /**
     * When set, its result (if non-null) is what render receives; the item binding variable still
     * gets the untransformed item through getBindingData.
     */
    private ItemTransformer dataTransformer = null;
    /**
     * The holder class at index i is reported as view type 101 + i, in the order the classes were
     * first seen.
     */
    protected List<Class<? extends TypeBindingViewHolder>> viewTypes = new ArrayList<>();

    protected TypeBindingAdapter(ItemClickListener clickListener) {
        super(clickListener);
    }

    protected TypeBindingAdapter(ItemClickListener clickListener, View.OnClickListener retryCallback) {
        super(clickListener, retryCallback);
    }

    protected TypeBindingAdapter(ItemClickListener<T> clickListener, View.OnClickListener retryCallback, DiffUtil.ItemCallback<T> diffCallback) {
        super(clickListener, retryCallback, diffCallback);
    }

    private void handleItemClick(TypeBindingViewHolder holder, int position, Object item, View v) {
        // Prefer the holder's current adapter position, because items may have shifted since
        // binding; otherwise keep the position captured at bind time.
        int bindPos = holder.getAdapterPosition();
        int itemCount = getItemCount();
        if (bindPos >= 0 && bindPos < itemCount) {
            position = bindPos;
        }
        // If neither position is inside the list, the click is dropped and only logged.
        if (position < 0 || position >= itemCount) {
            Log.e("TypeBindingAdapter", "invalid pos = " + position + ", size = " + itemCount);
            return;
        }
        ItemClickListener<T> listener = mItemOnClickListener;
        if (listener != null) {
            listener.onItemClick(v, position, (T) item);
        }
        onItemSelected(position);
        // Click statistics are sent only when a subclass returns non-null arguments and the
        // statistic service is available.
        Object[] clickArgs = getClickStatisticsArgs(position);
        if (clickArgs != null) {
            Object writer = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
            if (writer != null) {
                ((LogWriter) writer).log("click", clickArgs);
            }
        }
    }

    @Override
    public int getNormalItemViewType(int position) {
        // Negative positions, and null items (a placeholder, or getItem throwing), use the
        // superclass's view types instead of a holder class.
        if (position < 0) {
            return super.getNormalItemViewType(position);
        }

        T t = null;
        try {
            t = getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (t == null) {
            return super.getNormalItemViewType(position);
        }
        Class<? extends TypeBindingViewHolder> vhtClazz = resolveViewType(position, t);

        // For example, the first new class is added at index 0, so the size is 1 and the type is
        // 101; a second new class gives 102; a class already at index 0 gives 0 + 1 + 100 = 101.
        int viewTypeKey = viewTypes.indexOf(vhtClazz);
        if (viewTypeKey == -1) {
            viewTypes.add(vhtClazz);
            viewTypeKey = viewTypes.size();
        } else {
            viewTypeKey += 1;
        }
        viewTypeKey += 100;
        return viewTypeKey;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TypeBindingViewHolder) {
            ((TypeBindingViewHolder) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof TypeBindingViewHolder) {
            ((TypeBindingViewHolder) holder).onDetach();
        }
    }

    @Override
    public void onBindNormalViewHolder(@NonNull VH holder, final int position) {
        final T t = getItem(position);
        // The transformer runs before the binding setup, but its result is used only in render
        // below.
        Object t2 = dataTransformer != null ? dataTransformer.transform(t) : null;
        if (holder.mBinding != null) {
            holder.mBinding.setVariable(BindingVariables2.item, getBindingData(position, t));
            if (mItemOnClickListener != null) {
                // A click on the root goes through handleItemClick (listener, onItemSelected,
                // statistics), while the itemClick binding variable below only calls the listener.
                holder.mBinding.getRoot().setOnClickListener(v -> handleItemClick(holder, position, t, v));
                holder.mBinding.setVariable(BindingVariables2.itemClick,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int bindPos = holder.getAdapterPosition();
                                //因为数据是一直变化的，这里再限定一下survivePos范围
                                final int survivePos = getItemCount();
                                // Same fallback as in handleItemClick: use the current adapter
                                // position if it is in range, otherwise the bind-time position,
                                // otherwise drop the click.
                                if (bindPos < 0 || bindPos >= survivePos) {
                                    bindPos = position;
                                }

                                if (bindPos < 0 || bindPos >= survivePos) {
                                    Log.e("TypeBindingAdapter", "invalid pos = " + bindPos + ", size = " + survivePos);
                                    return;
                                }
                                if (mItemOnClickListener != null) {
                                    mItemOnClickListener.onItemClick(v, bindPos, t);
                                }
                            }
                        });
            }

            // Applies the variables set above right away, before render runs on the same views.
            holder.mBinding.executePendingBindings();
        }

        onPreBind(position);
        holder.render(t2 != null ? t2 : t, position, mItemOnClickListener);


        // Runs on every bind, so rebinding the same position logs another impression.
        Object[] impArgs = getImpressStatisticsArgs(position);
        if (impArgs != null) {
            Object writer = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
            if (writer != null) {
                ((LogWriter) writer).log("impress", impArgs);
            }
        }
    }

    @Override
    public VH onCreateNormalViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Reverses the encoding, for example 101 becomes 0 and 102 becomes 1; view types from the
        // superclass fall outside the list and give a null holder here.
        int typeIndex = viewType - 100;
        typeIndex -= 1;
        VH vh = null;
        //不符合规范不创建vh
        if (typeIndex < 0 || typeIndex >= viewTypes.size()) {
            return vh;
        }

        //注解的定义为primary，即最优先
        Class<? extends TypeBindingViewHolder> vhtClazz = viewTypes.get(typeIndex);
        // A return of 0 means the registry has no entry for this holder class, so the subclass
        // hook is asked next.
        int layoutId = TypeBindingUtils.findLayoutId(vhtClazz);
        if (layoutId == 0) {
            layoutId = getLayoutIdFor(vhtClazz);
        }
        ViewDataBinding parentBinding = inflateBinding(vhtClazz, parent, viewType, layoutId);

        vh = createViewHolder(parentBinding, vhtClazz, getViewHolderFactory());
        return vh;
    }

    /**
     * By default no factory is passed to BindingReflector.createInstance.
     */
    public TypeBindingViewHolderFactory getViewHolderFactory() {
        return null;
    }

    /**
     * 返回整个data
     */
    protected Object getBindingData(int pos, T t) {
        return t;
    }

    protected ViewDataBinding inflateBinding(Class vht, ViewGroup group, int viewType, int layoutId){
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return DataBindingUtil.inflate(LayoutInflater.from(group.getContext()), layoutId, group, false);
    }

    protected VH createViewHolder(ViewDataBinding binding, Class vht, TypeBindingViewHolderFactory vhFactory) {
        return (VH) BindingReflector.createInstance(binding, vht, vhFactory);
    }

    protected void onItemSelected(int itemClickPosition) {
    }

    protected void onPreBind(int position) {
    }

    @Deprecated
    protected Object[] getClickStatisticsArgs(int position) {
        return null;
    }

    @Deprecated
    protected Object[] getImpressStatisticsArgs(int position) {
        return null;
    }

    /**
     * 数据类型只注册了一个绑定时使用它的viewHolder类型，否则使用默认类型
     *
     * @see TypeBindingAdapter#getDefaultViewType(int)
     */
    @Nullable
    protected Class<? extends TypeBindingViewHolder> resolveViewType(int pos, T data){
        // Null data gives null. Otherwise a single registered binding for the item's runtime class
        // decides the holder, and no bindings, several bindings, or a null entry fall back to
        // getDefaultViewType.
        Class<? extends TypeBindingViewHolder> result = null;
        if(data == null){
            return result;
        }
        List<LayoutEntry> bindings = TypeBindingUtils.getBindings(data.getClass());
        if(bindings == null || bindings.size() == 0){
            result = getDefaultViewType(pos);
        }else{
            if(bindings.size() == 1){
                LayoutEntry entry = bindings.get(0);
                result = entry != null ? entry.viewHolderClass : getDefaultViewType(pos);
            }else{
                result = getDefaultViewType(pos);
            }
        }
        return result;
    }

    /**
     * 使用本类的第二个范型参数作为viewHolder类型
     */
    @Nullable
    protected Class<? extends TypeBindingViewHolder> getDefaultViewType(int pos){
       // Index 1 selects the second type argument of the runtime subclass.
       return BindingReflector.getTypeArgument(getClass(),1);
    }

    public void setDataTransformer(ItemTransformer dataTransformer) {
        this.dataTransformer = dataTransformer;
    }

    protected @LayoutRes int getLayoutIdFor(Class<? extends TypeBindingViewHolder> vhtClazz) {
        // 0 means no layout; subclasses override this for holder classes that are missing from the
        // registry.
        return 0;
    }
}
