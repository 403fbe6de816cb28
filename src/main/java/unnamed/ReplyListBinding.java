/*
 * Binds a layout with several roots holding an ImageView and a RecyclerView; it has no variables
 * or expressions, so each rebind only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ReplyListBinding extends com.netease.bae.message.databinding.ImageRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first executeBindings;
     * invalidateAll sets it to 0x2 instead.
     */
    private long mDirtyFlags = -1;

    public ReplyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots are filled from the roots: the icon at 0, the list at 1.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private ReplyListBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.icon.setTag(null);
        this.list.setTag(null);
        // Tags every root with this binding so it can be found from any of them.
        setRootTag(roots);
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
        // Accepts no variable, so every id gives false.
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
