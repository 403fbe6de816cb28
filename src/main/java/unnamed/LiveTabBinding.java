/*
 * Data binding for a layout with a top container, a title tab bar, a ViewPager2 and two
 * guidelines. Construction maps the root's views into an array by index and passes them to
 * FamilyPluginBinding. It then invalidates everything, so the first executeBindings places the
 * guidelines. mDirtyFlags, guarded by this, records pending work. executeBindings clears it and
 * acts only on bit 0x2. setVariable accepts only the click listener id and rejects every other id.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.live.demo.databinding.FamilyPluginBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class LiveTabBinding extends FamilyPluginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // These untagged views fill array slots 3 to 5; slots 0 to 2 are the tagged root and
        // guidelines.
        viewIdMap.put(ViewIds5.topContainer, 3);
        viewIdMap.put(ViewIds5.titleTab, 4);
        viewIdMap.put(ViewIds5.liveViewPager, 5);
    }

    private long mDirtyFlags = -1;

    public LiveTabBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the size of the array mapBindings fills, covering indices 0 to 5 used by the
        // private constructor.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock lets other threads mark new work while
            // the bindings run outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is the one invalidateAll sets; e.g. flags 2 run both guideline updates, flags 0
        // run none.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setGuidelineBegin(statusBarGuideline, (StatusBarUtils.getStatusBarHeightByView(statusBarGuideline)));
            // The lower guideline sits 44dp below the status bar, e.g. a 24px status bar plus 44dp
            // at density 2 gives 24 + 88 = 112px.
            BindingAdapters.setGuidelineBegin(titleBottomGuideline, ((StatusBarUtils.getStatusBarHeightByView(titleBottomGuideline)) + (DimensionUtils.dpToPx(44f))));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets exactly the bit executeBindings tests, and any nonzero value makes
            // hasPendingBindings true.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private LiveTabBinding(
            DataBindingComponent component,
            View root,
            Object[] bindingComponents) {
        super(component, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]
                , (androidx.viewpager2.widget.ViewPager2) bindingComponents[5]
                , (androidx.constraintlayout.widget.Guideline) bindingComponents[1]
                , (com.netease.cloudmusic.ui.tab.ColorTabLayout) bindingComponents[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[3]
                , (androidx.constraintlayout.widget.Guideline) bindingComponents[2]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.statusBarGuideline.setTag(null);
        this.titleBottomGuideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Sets no dirty bit, and executeBindings does not read the listener, so no rebind follows.
        this.clickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
}
