/*
 * Holds a team message for a row with a title text and a container. setMessage stores it in the
 * base field, sets a dirty bit under the instance lock and requests a rebind. executeBindings
 * writes nothing to the views and only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import team.meta.TeamMessage;

/**
 * Binds a team message row; the row holders fill its views from the message. Slot 0 is the root;
 * the views follow in the order the base binding takes them, tagged binding_1 to binding_2 in the
 * layout.
 */
public class TeamMessageBinding extends com.netease.bae.message.databinding.TeamMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public TeamMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both include tables are null, so the three slots are filled from layout tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private TeamMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMessage(@Nullable TeamMessage message) {
        this.mMessage = message;
        synchronized (this) {
            // Bit 0x1 joins the 0x2 left by invalidateAll, so the flags read 0x3 until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // setMessage is reached only by a direct call; no variable id is mapped to it, so every id
        // returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole pass; after it, hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
