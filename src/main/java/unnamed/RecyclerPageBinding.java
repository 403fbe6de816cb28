/*
 * Data binding for a layout with a ConstraintLayout root and a RecyclerView, with no binding
 * variables or expressions. The constructor maps the root to slot 0 and the RecyclerView, found by
 * id, to slot 1, then invalidates. executeBindings only clears the dirty flag because there is
 * nothing to write, and setVariable reports every id as set without storing anything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.heatup.R;
import com.netease.heatup.databinding.FragmentTestFeedBinding;

public class RecyclerPageBinding extends FragmentTestFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings; hasPendingBindings reports whether
     * it is non-zero.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        RecyclerPageBinding.sViewIds.put(R.id.recyclerView, 1);
    }

    public RecyclerPageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots: the root at 0 and recyclerView at 1, with no includes.
        this(bindingComponent, root, (Object[])ViewDataBinding.mapBindings(bindingComponent, root, 2, RecyclerPageBinding.sIncludes, RecyclerPageBinding.sViewIds));
    }

    private RecyclerPageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 0 observable slots, so onFieldChange never has a change to handle.
        super(bindingComponent, view, 0, (RecyclerView)array[1]);
        // Overwritten to 1 by invalidateAll below.
        this.dirtyFlags = -1;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

}
