/*
 * Binds a layout holding a swipe-refresh container around a recycler view with no data variables;
 * it only locates the views and hands them to the parent type. The dirty-flag bookkeeping still
 * runs, so hasPendingBindings reports the first bind until executeBindings clears the full-refresh
 * bit.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.SwipeRecyclerBaseBinding;

public class SwipeRecyclerBinding extends SwipeRecyclerBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_SPARSE;
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS_SPARSE = new android.util.SparseIntArray();
        // The swipe layout and the recycler have ids but no expressions, so they are mapped by id
        // into slots 1 and 2; slot 0 is the root.
        VIEW_IDS_SPARSE.put(ViewIds.swipe, 1);
        VIEW_IDS_SPARSE.put(ViewIds.recyclerView, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    public SwipeRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS_SPARSE));
    }
    private SwipeRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[2]
            , (com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once it has been used to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as there is no variable group to distinguish.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts every id as set without storing anything, since there are no fields to store it
        // in.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; with no expressions there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
