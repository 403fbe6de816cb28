/*
 * Binds a layout with several root views and no variables: four views are looked up and kept, and
 * no value is written to them here. executeBindings only clears the dirty flag that invalidateAll
 * sets, so a rebind does no view work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileActionBarBinding;
import com.netease.appcommon.widget.BaeNormalBtn;

public class ProfileActionsBinding extends ProfileActionBarBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    @Nullable
    private static final SparseIntArray viewIds = null;
    
    private long dirtyFlags = -1L;

    public ProfileActionsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] roots) {
        // mapBindings scans every root and fills four slots.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, includedLayouts, viewIds));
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
        // Returns true for any id and value, though nothing is stored.
        return true;
    }

    private ProfileActionsBinding(final DataBindingComponent bindingComponent, final View[] roots, final Object[] bindings) {
        // roots[0] serves as the main root, and slots 2, 0, 1 and 3 go to the superclass
        // constructor in that order.
        super(bindingComponent, roots[0], 0, (ImageView)bindings[2], (ImageView)bindings[0], (View)bindings[1], (BaeNormalBtn)bindings[3]);
        this.leftIcon.setTag((Object)null);
        this.rightIcon.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.confirmButton.setTag((Object)null);
        // Tags every root so each can be mapped back to this binding.
        this.setRootTag(roots);
        this.invalidateAll();
    }
}
