/*
 * Maps a single slot, the root, and clears its tag. It keeps one dirty bit that invalidateAll sets
 * and executeBindings clears. Variables and field changes are ignored because the layout declares
 * none.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout common_fragment_dialog_bottomsheet_withfixed; no code reads its views, so it binds the root only.
 */
public class CommonFragmentDialogBottomsheetWithfixedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The map is empty, so no view is looked up by id; only the tagged root is mapped.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {

    }

    /**
     * Starts at -1 until the constructor's invalidateAll narrows it to 0x1. Every later access
     * holds this object's lock.
     */
    private long dirtyFlags = -1L;

    public CommonFragmentDialogBottomsheetWithfixedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private CommonFragmentDialogBottomsheetWithfixedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which fits onFieldChange having nothing to watch.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The bit is set before the rebind is queued, so hasPendingBindings already reports true
        // by the time the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
