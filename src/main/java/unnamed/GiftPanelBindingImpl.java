/*
 * Gives the gift panel layout its binding. The private constructor casts the found views to the
 * types the base class wants, clears the tag of slot 0 and stores the binding on the root.
 * invalidateAll then schedules a pass that only clears the single dirty bit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding2;

/**
 * Binding of layout_gift_panel. The layout binds no variables: slot 0 is the root and the tabs,
 * pager and tip container are found by id in slots 1 to 3.
 */
public class GiftPanelBindingImpl extends GiftPanelBinding2 {

    /**
     * Null, since the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    // 0x1 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids come from ResourceIds. A slot stays null when its id isn't found under the root, and
        // the cast then passes null to the base class.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(ResourceIds.tabLayout, 1);
        sViewIdMap.put(ResourceIds.viewPager, 2);
        sViewIdMap.put(ResourceIds.tipContainer, 3);
    }

    public GiftPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: one past the highest mapped slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }

    private GiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorTabLayout) bindings[1]
                , (ViewPager2) bindings[2]
                , (ConstraintLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // Pending from the constructor's invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted here, so every call answers false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
