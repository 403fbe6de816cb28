/*
 * Holds a grid item's container and grid views without binding any data. The dirty mask exists
 * only so the data-binding base sees a pending pass after construction or invalidateAll, and
 * executeBindings does nothing but clear it.
 */
package unnamed;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.profile.databinding.PersonUserItemBinding;

/**
 * Binding of layout_item_person_user: it has no variables; the view holder fills the grid.
 */
public class ProfileGridBinding extends PersonUserItemBinding {

    private long mDirtyFlags = -1L;

    public ProfileGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots come back, the root container in 0 and the grid in 1; no view-id table is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProfileGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (GridLayout) bindings[1]);
        this.itemPersonContainer.setTag(null);
        this.userInfoGrid.setTag(null);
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
        // Every id is rejected, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass; neither view is changed by it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
