/*
 * Binds a frame layout that wraps an AdapterViewFlipper and has no data variables, so it only
 * finds the flipper by id and passes it to the parent type. The dirty flag exists so
 * hasPendingBindings reports true from construction until the first executeBindings clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding;

public class FlipperBinding extends AvatarSlotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_SPARSE;
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS_SPARSE = new android.util.SparseIntArray();
        // The flipper is mapped by id into slot 1 of the two-slot array; slot 0 is the root frame.
        VIEW_IDS_SPARSE.put(LiveViewIds.flipper, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    public FlipperBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_IDS_SPARSE));
    }
    private FlipperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AdapterViewFlipper) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets the single full-refresh bit and requests the first bind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id while storing nothing, since there is no field to hold a value.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, as no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
