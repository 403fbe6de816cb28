/*
 * Data-binding class for a bottom-sheet layout that has no bound variables and no observed fields,
 * so all it does is map views and keep a dirty flag. The public constructor has mapBindings fill a
 * four-slot array and hands the views to the superclass: the root goes in slot 0, and the ids in
 * sViewsWithIds place the coordinator, the touch-outside view and the sheet container in slots 1
 * to 3. invalidateAll marks the binding dirty, and executeBindings only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.commonui.databinding.BottomSheetContainerBinding;
import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2;

public class CommonBottomSheetBinding extends BottomSheetContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ToolbarIds.coordinator, 1);
    sViewsWithIds.put(ToolbarIds.touch_outside, 2);
    sViewsWithIds.put(ToolbarIds.commonBottomSheet, 3);
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    public CommonBottomSheetBinding(@Nullable DataBindingComponent bindingComponent
                                    , @NonNull View rootCommonBottomSheetBinding) {
    this(bindingComponent, rootCommonBottomSheetBinding, mapBindings(bindingComponent, rootCommonBottomSheetBinding, 4, sIncludes, sViewsWithIds));
    }
    private CommonBottomSheetBinding(DataBindingComponent bindingComponent
                                    , View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange never has anything
    // to handle.
    super(bindingComponent, root, 0
                    , (FrameLayout) bindings[3]
                    , (CoordinatorLayout) bindings[1]
                    , (FitSystemWindowHackFrameLayout2) bindings[0]
                    , (View) bindings[2]
            );

    // Only the inherited root view gets its tag cleared here, because slots 1 to 3 were located by
    // id.
    this.bottomSheetRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
            }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports it as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
