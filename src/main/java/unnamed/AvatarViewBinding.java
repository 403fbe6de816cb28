/*
 * Generated data binding for a layout with one SimpleDraweeView and no bound variables or observed
 * fields. The public constructor maps the root into a one-slot array and the private one hands
 * that view to the superclass as photoView. The only state is mDirtyFlags: invalidateAll marks it
 * dirty and requests a rebind, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.AlbumPhotoNormalBinding;

public class AvatarViewBinding extends AlbumPhotoNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AvatarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 1 with no includes or id map, so bindings[0] ends up holding the single photo
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private AvatarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[0]);
        this.photoView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so the first frame clears the pending state.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and ignores the value, since the layout binds
        // nothing.
        return true;
    }

}
