/*
 * Binds a VIP prompt layout made of a root ConstraintLayout, two image views and a text view, and
 * binds no variables or expressions. The static block maps view ids to slots once. The constructor
 * hands the three child views to the superclass and keeps the root in its own field. A single
 * dirty flag tracks whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VipBinding extends com.netease.bae.home.impl.databinding.BeautyNoMoreStatusBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is not passed to the superclass, so it is held here.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, so the ids take slots 1 to 3 of the 4 slots that mapBindings fills.
        sparseIntArray.put(ViewResourceIds.vip, 1);
        sViewsWithIds.put(ViewResourceIds.text, 2);
        sViewsWithIds.put(ViewResourceIds.gotoVip, 3);
    }

    public VipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass as slot 3 (gotoVip), slot 2 (text), slot 1 (vip).
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a pass only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id, ignores the value and always reports success.
        return true;
    }
}
