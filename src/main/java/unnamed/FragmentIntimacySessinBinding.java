/*
 * Binds a swipe-refresh list page: slot 0 is the root, slot 1 a CommonRecyclerView and slot 2 a
 * CommonSwipeRefreshLayout, and the last two go to SwipeRecyclerBaseBinding. The constructor
 * clears the three mapped tags, links the root to this binding and invalidates. No variables or
 * observed fields exist, so setVariable and onFieldChange reject everything and a bind pass only
 * clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

public class FragmentIntimacySessinBinding extends com.netease.bae.message.databinding.SwipeRecyclerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public FragmentIntimacySessinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, found by binding tags because both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private FragmentIntimacySessinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonRecyclerView) bindings[1]
                , (CommonSwipeRefreshLayout) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1. Nothing here reads single bits, only whether the flags
            // are non-zero, so any non-zero value marks the binding pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
