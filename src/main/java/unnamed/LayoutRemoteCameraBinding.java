/*
 * Provides a data binding whose only mapped view is the root FrameLayout. The constructor keeps
 * the container, clears the tag that mapBindings matched on, stores this binding on the root and
 * schedules one rebind. Each later rebind only resets the dirty flag, because there are no values
 * to write.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the remote camera panel: one container that the remote video view is put into. It
 * has no variables and observes nothing.
 */
public class LayoutRemoteCameraBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout container;

    /**
     * Starts at -1, so every bit counts as pending until the constructor's invalidateAll sets it
     * to 0x1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutRemoteCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 view slot: the root container, found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutRemoteCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view. setRootTag then stores
        // the binding on the root under its own tag key.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is refused, so this always returns false.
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
