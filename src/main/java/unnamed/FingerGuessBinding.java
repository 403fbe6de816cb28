/*
 * Finds the layout's single TextView and hands it to the base binding as label. After that it
 * keeps only a pending-rebind flag. The constructor marks bit 0x1 dirty and requests a rebind.
 * executeBindings clears the flag without touching the view, and setVariable rejects every id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_mask_guess_finger_text: the root TextView is the label (slot 0). The layout
 * has no variables, so nothing is bound here.
 */
public class FingerGuessBinding extends com.netease.bae.message.databinding.FingerGuessTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public FingerGuessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the slot count, so mapBindings fills bindings[0] with the root TextView. There are
        // no ids or included layouts to look up, so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FingerGuessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // The tag that mapBindings used to find the label is cleared, and setRootTag then links
        // the root back to this binding.
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, since there are no variables to track.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
