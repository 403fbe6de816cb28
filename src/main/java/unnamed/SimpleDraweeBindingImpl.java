/*
 * Data binding for a layout whose only root is a CommonSimpleDraweeView. No variables are
 * declared, so setVariable accepts any id, and a rebind only clears the dirty flag without
 * touching the image view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.live.demo.databinding.PlainBinding;

public class SimpleDraweeBindingImpl extends PlainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.netease.cloudmusic.ui.CommonSimpleDraweeView imageView;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first binding pass.
     * invalidateAll narrows the flag to 0x1.
     */
    private long dirtyFlags = -1L;

    public SimpleDraweeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: the root view lands in slot 0, and no other view has an id to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleDraweeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so running the bindings only marks this binding clean and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
    }
}
