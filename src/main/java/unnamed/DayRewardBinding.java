/*
 * Binds a reward-card layout made of a root ConstraintLayout, two text views and an image view,
 * and binds no variables or expressions. The static block maps view ids to slots once, the
 * constructor hands the found views to the superclass, and a single dirty flag tracks whether a
 * rebind is pending.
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

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class DayRewardBinding extends com.netease.bae.profile.databinding.ProfileCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root layout, so ids take slots 1 to 3 and mapBindings is asked for 4
        // slots.
        sparseIntArray.put(ViewIdConstants.day_count, 1);
        sViewsWithIds.put(ViewIdConstants.reward_image, 2);
        sViewsWithIds.put(ViewIdConstants.coin_count, 3);
    }

    public DayRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DayRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from the slots: slot 3 (coin_count),
        // slot 0 (the root), slot 1 (day_count), slot 2 (reward_image).
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1], (CommonSimpleDraweeView) bindings[2]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a pass only clears the flag.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id, ignores the value and always reports success.
        return true;
    }
}
