/*
 * Data binding for a layout whose root is a FrameLayout holding one CustomButton, with no
 * variables and no observed fields. The constructor maps the two views, clears the root's binding
 * tag and marks the binding dirty; executeBindings then only resets the flag, because there is
 * nothing to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.EnhanceButtonBinding;
import com.netease.cloudmusic.ui.button.CustomButton;

public class ButtonBinding extends EnhanceButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    @NonNull
    private final FrameLayout frameLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIdMap = new SparseIntArray();
        // The button is found by its view id and placed at slot 1 of the two-slot bindings array;
        // slot 0 is the root.
        sViewIdMap.put(ViewIds.button, 1);
    }
    public ButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIdMap));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomButton) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag the binder used to find the root, so it does not stay on the view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass; hasPendingBindings reports true until executeBindings resets the flag
        // to 0.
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
            // Every variable id is reported as set, and nothing is stored.
            return true;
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
