/*
 * Binds an input panel whose layout includes a nested layout_input_extra layout, held as the
 * inputBar child binding. It has no variables of its own. It tracks the child as observable slot 0
 * and forwards invalidation, pending checks and the lifecycle owner to it. On each pass it
 * executes the child's bindings. Bit 0x1 marks a change in the child and 0x2 a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.bae.message.databinding.InputPanelBinding;
import com.netease.bae.message.databinding.TripleLayoutBinding;
import com.netease.cloudmusic.ui.FitSystemWindowHackFrameLayout2;

public class InputLayoutBinding extends InputPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 1 and its binding goes to slot 2; slots 3 and 4
        // are looked up by id, giving 5 slots in all.
        sIncludes.setIncludes(1
                , new String[]{"layout_input_extra"}
                , new int[]{2}
                , new int[]{Layouts.layout_input_extra});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.topContainer, 3);
        sViewsWithIds.put(Ids.bottomContainer, 4);
    }

    private long mDirtyFlags = -1L;

    public InputLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single observable slot, which onFieldChange case 0 treats as the included
        // binding.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[4]
                , (TripleLayoutBinding) bindings[2]
                , (LinearLayout) bindings[1]
                , (FitSystemWindowHackFrameLayout2) bindings[0]
                , (ConstraintLayout) bindings[3]
        );
        // Makes this binding the child's container, so rebind requests from the child are routed
        // through this binding.
        setContainedBinding(this.inputBar);
        this.toolbarLayout.setTag(null);
        this.windowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full pass rebinds both layouts.
        inputBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding executes it.
        if (inputBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observations follow this binding's
        // lifecycle.
        inputBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputExtra((TripleLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInputExtra(TripleLayoutBinding inputExtra, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the child runs; the child then executes its own pending
        // bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(inputBar);
    }
}
