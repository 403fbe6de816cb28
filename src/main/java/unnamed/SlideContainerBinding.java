/*
 * Binds a dialog layout made of a FitSystemWindowHackLinearLayout root, a StableSlidingLayout and
 * a close ImageView, passing all three to the superclass. The layout declares no variables. The
 * dirty flag only tracks the initial invalidation: invalidateAll sets it to 0x1 and
 * executeBindings clears it, writing nothing to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.commonui.databinding.LayoutCommonDialogFragmentBinding;

public class SlideContainerBinding extends LayoutCommonDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slide container and close button are found by id into slots 1 and 2. Only the root
        // in slot 0 uses a binding tag, which is why only its tag is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ToolbarIds.slideContainer, 1);
        sViewsWithIds.put(ToolbarIds.closeBtn, 2);
    }

    private long mDirtyFlags = -1L;
    public SlideContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlideContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.netease.cloudmusic.ui.FitSystemWindowHackLinearLayout) bindings[0]
            , (com.netease.cloudmusic.bottom.StableSlidingLayout) bindings[1]
        );
        this.root.setTag(null);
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
            // True from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
