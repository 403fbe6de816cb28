/*
 * Data binding for a layout of two views that has no variables. On a full invalidate it gives the
 * second view a white_15 solid background with radius 4.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.ItemVideoFilterResourceSplitBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class TwoViewBackgroundBinding extends ItemVideoFilterResourceSplitBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View view;
    /**
     * Only bit 0x1 is used. The constructor's -1 becomes 1 through invalidateAll.
     */
    private long dirtyFlags;
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared together under the lock, so a request made during
            // binding waits for the next pass.
            this.dirtyFlags = 0L;
        }
        // Runs only after invalidateAll, which includes the first pass right after construction.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            BindingUtils.setCommonBackground(this.view, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.view, ColorRes2.white_15)), 4.0f);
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
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observable fields, no change is ever reported.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id, so every variable is accepted and ignored.
        return true;
    }
    
    public TwoViewBackgroundBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two views are mapped: slot 0 is the root layout and slot 1 is the plain view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, TwoViewBackgroundBinding.INCLUDES, TwoViewBackgroundBinding.VIEW_IDS));
    }
    
    private TwoViewBackgroundBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 0 as the local field count. The base class takes no views, so this class keeps
        // both views itself.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.view = (View)bindings[1];
        // The root tag is cleared and set next, so mapBindings' markers do not stay on the views.
        this.view.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
