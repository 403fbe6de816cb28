/*
 * Gives typed access to a layout with a root FrameLayout and a drawee view; it has no variables
 * and no expressions to evaluate. The drawee view is found by its id, which sViewsWithIds maps to
 * slot 1, while the root fills slot 0 and also serves as cottageContainer. The dirty flag only
 * records whether invalidateAll has run since the last executeBindings, which just clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CottageDraweeBinding extends com.netease.bae.message.databinding.MessageLayoutCpCottageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // This is slot 1 of the 2-slot array that mapBindings fills in the constructor below.
        sViewsWithIds.put(MessageIds.cpCottageDraweeView, 1);
    }

    public CottageDraweeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CottageDraweeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the root's mapping tag; the drawee was found by id, so its tag is not touched.
        this.cottageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
