/*
 * Data binding for a layout whose root is a ConstraintLayout holding one sticker SimpleDraweeView.
 * The public constructor maps both views from the root into an array, and the private constructor
 * takes index 0 as the root and index 1 as the sticker view. There are no variables or observed
 * fields, so executing bindings only resets dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.databinding.FamilyStickerBinding;

public class StickerViewBinding2 extends FamilyStickerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Puts the sticker view id at slot 1 of the bindings array; slot 0 is the root layout.
        SPARSE_VIEW_IDS.put(ViewIds5.stickerView, 1);
    }


    public StickerViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array, holding the root and the sticker view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions depend on the flags, so a rebind only clears them.
            this.dirtyFlags = 0L;
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 marks the binding dirty before requestRebind schedules the update.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private StickerViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView)bindings[1]);
        // All bits are set at first; the invalidateAll call below then lowers the value to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing anything.
        return true;
    }
}
