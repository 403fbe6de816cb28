/*
 * Data binding with a single bound view, the root. The private constructor casts it into the base
 * class's petsImage field. There are no variables and no expressions, so the dirty flag only
 * records whether a rebind is still pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.LayoutMicPetsBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding with no variables: the root of layout_mic_pets is the pet image itself.
 */
public class SimpleImageBinding2 extends LayoutMicPetsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no view ids, mapBindings fills only slot 0, with the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SimpleImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[0]
            );
        // The tag is cleared first, so that setRootTag can then tie the root view to this binding.
        this.petsImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit; it stays set until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id gets false, since no variable is declared here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the view, so a rebind only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
