/*
 * Shows a FamilyQuickReach item's icon and title in an image view and a text view inside a
 * constraint layout. Setting the item, either directly or through setVariable with id 45, stores
 * it and sets dirty bit 0x1, while invalidateAll sets bit 0x2; both paths schedule a rebind.
 * executeBindings takes and clears the flags under the lock. When any bit in 0x3 is set, it reads
 * the item and pushes its values into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.heatup.databinding.GameEnterBubbleBinding;

public class FamilyQuickReachBinding extends GameEnterBubbleBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView iconView;
    private final android.widget.TextView titleView;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;
    public FamilyQuickReachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FamilyQuickReachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x2 alone still passes the 0x3 test, so every view
                // is rebound.
                mDirtyFlags = 0x2L;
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
        // Any id other than 45 changes nothing and returns false.
        if (45 == variableId) {
            setQuickReach((com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuickReach(@Nullable com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach quickReach) {
        this.quickReach = quickReach;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under the same id 45 that setVariable matches.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach quickReach = this.quickReach;
        java.lang.String quickReachTitle = null;
        java.lang.String quickReachIcon = null;

        // After construction alone the flags are 0x2, and 0x2 & 0x3 is 2, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both values null, and those nulls are still passed to the
                // views.
                if (quickReach != null) {
                    // read quickReach.title
                    quickReachTitle = quickReach.getTitle();
                    // read quickReach.icon
                    quickReachIcon = quickReach.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setSrc(this.iconView, quickReachIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, quickReachTitle);
        }
    }
}
