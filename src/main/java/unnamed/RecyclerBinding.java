/*
 * Binds a layout whose only mapped view is a CommonRecyclerView; with no variables or expressions,
 * a rebind just clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

/**
 * Binds a layout that holds one list and has no expressions. Slot 0 is the root; the views follow
 * in the order the base binding takes them, tagged binding_1 to binding_1 in the layout.
 */
public class RecyclerBinding extends com.netease.bae.message.databinding.RecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts with all bits set, so the binding reports pending work until its first
     * executeBindings; invalidateAll then leaves only bit 0x2.
     */
    private long mDirtyFlags = -1;

    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for two slots; only slot 1, the list, is handed on, and its binding tag is cleared
        // right after.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonRecyclerView) bindings[1]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted, so every setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; nothing in the views changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
