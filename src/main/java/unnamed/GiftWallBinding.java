/*
 * Sets up a header layout that has no variables or observed fields: the constructor maps nine
 * views and hands them to the superclass, and executeBindings only clears the dirty flags, so
 * nothing is bound from data. Slot 0 is found by its binding tag; the other eight are found by
 * view id through SPARSE_INCLUDES.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.UserHeaderBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class GiftWallBinding extends UserHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES;
    static {
        // Each entry pairs a view id with its slot in the bindings array, so mapBindings fills
        // slots 1 to 8 by id lookup.
        SPARSE_INCLUDES = new SparseIntArray();
        SPARSE_INCLUDES.put(LiveDemoIds.giftWallName, 1);
        SPARSE_INCLUDES.put(LiveDemoIds.giftNum, 2);
        SPARSE_INCLUDES.put(LiveDemoIds.creditIcon, 3);
        SPARSE_INCLUDES.put(LiveDemoIds.level, 4);
        SPARSE_INCLUDES.put(LiveDemoIds.creditsPoints, 5);
        SPARSE_INCLUDES.put(LiveDemoIds.giftPic1, 6);
        SPARSE_INCLUDES.put(LiveDemoIds.giftPic2, 7);
        SPARSE_INCLUDES.put(LiveDemoIds.giftPic3, 8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public GiftWallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the tagged root at 0 plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_INCLUDES));
    }
    private GiftWallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, not slot order; for example slot 3
        // comes first and slot 0 is seventh.
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (CommonSimpleDraweeView) bindings[6]
            , (CommonSimpleDraweeView) bindings[7]
            , (CommonSimpleDraweeView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report work until the next pass
                // clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only zeroes the flags so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
