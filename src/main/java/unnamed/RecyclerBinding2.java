/*
 * Binds a layout whose single view is a RecyclerView, with no variables, and exposes the view
 * through the superclass field list. A rebind only clears the dirty flag, so nothing is written to
 * the list here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.live.demo.databinding.RecyclerBinding;

public class RecyclerBinding2 extends RecyclerBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    @Nullable
    private static final SparseIntArray viewIds = null;
    
    private long dirtyFlags = -1L;

    public RecyclerBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot holds the root itself, which the private constructor casts to RecyclerView, so
        // a root of another type throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any id without storing anything.
        return true;
    }

    private RecyclerBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView)bindings[0]);
        // setRootTag links the root to this binding. invalidateAll sets bit 1, so
        // hasPendingBindings reports true until the first rebind.
        this.list.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
