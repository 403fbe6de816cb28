/*
 * Binds a layout whose single mapped view, the root at index 0, is itself the avatar drawee view,
 * and which has no binding expressions. The public constructor maps that one view, the private one
 * hands it to the superclass as the avatar, and invalidateAll queues a rebind whose
 * executeBindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.bae.message.databinding.AvatarOnlyBinding;

public class AvatarImageBinding extends AvatarOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long pendingBits = -1L;

    public AvatarImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AvatarImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView)bindings[0]);
        // Clears the layout tag that mapBindings used to find this view; the view is now held in
        // the avatar field.
        this.avatar.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.pendingBits = 0L;
        }
    }

    @Override
     public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingBits != 0L;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized(this) {
            this.pendingBits = 1L;
        }

        this.requestRebind();
    }

    @Override
     public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
