/*
 * Data-binding class for a layout with two image views and no variables. Construction maps two
 * views from the roots array, clears their binding tags and marks the one dirty bit.
 * executeBindings then consumes that bit and dims the secondary image once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
* DataBinder class used to access `@{variable.field}` expressions
* in view tag
*/
public class ImagePairBinding extends com.netease.bae.home.impl.databinding.ImagePairBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // ViewDataBinding internal members
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for two slots across every root view; no id table or included layouts are
     * used.
     */
    public ImagePairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ImagePairBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 1 becomes primaryImage and slot 0 becomes secondaryImage, in the order the
        // superclass constructor expects.
        super(bindingComponent, root[0], 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[0]
            );
        // Clearing the binding tags once the views are mapped leaves the tags free for other uses.
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first bind, so the alpha is applied without any
        // further call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Reports every variable id as set and stores nothing, since this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are read and reset under the same lock that invalidateAll uses, so a bit set while
     * views update leads to a later pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

                // View.setAlpha exists only from API 11, so older builds skip the 0.5 dimming.
                if(getBuildSdkInt() >= 11) {
                        // api target 11

                        this.secondaryImage.setAlpha(0.5f);
                }
        }
    }
}
