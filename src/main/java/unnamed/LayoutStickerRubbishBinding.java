/*
 * Fills the RubbishBinding base with the rubbish view and its label, taken either from one root or
 * from a merge layout's top-level views. Both constructors clear the layout tags that mapBindings
 * matched, store this binding on the root or roots, and call invalidateAll to schedule a pass.
 * setStickerVm stores the view model and requests a rebind, but executeBindings only resets the
 * flags and writes nothing to the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.live.demo.databinding.RubbishBinding;
import com.netease.cloudmusic.live.demo.sticker.ui.RubbishView;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

/**
 * Binding of layout_sticker_rubbish: the root sits in slot 0 and each view in the next slot, in
 * the order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full
 * rebind.
 */
public class LayoutStickerRubbishBinding extends RubbishBinding {

    @NonNull
    private final View rootView;

    /**
     * Stays at -1 until the constructor's invalidateAll replaces it with 0x2. hasPendingBindings
     * reports true for any nonzero value.
     */
    private long mDirtyFlags = -1L;

    public LayoutStickerRubbishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count for the root plus the two views that are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Merge form: the views are the layout's top-level views, the rubbish view in slot 0 and the
     * label in slot 1.
     */
    public LayoutStickerRubbishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The merge form has no root slot, so it needs only the two view slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutStickerRubbishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RubbishView) bindings[1]
                , (TextView) bindings[2]);
        // Only the single-root form clears the root's own layout tag, because only it maps the
        // root into a slot.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.rubbish.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private LayoutStickerRubbishBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (RubbishView) bindings[0]
                , (TextView) bindings[1]);
        // root[0] becomes the binding's root. setRootTag(root) stores the binding on every
        // top-level view, but only the first one is kept in a field.
        this.rootView = root[0];
        this.rubbish.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model can be set only through setStickerVm and
        // not by generic variable id.
        return false;
    }

    @Override
    public void setStickerVm(@Nullable StickerViewModel stickerVm) {
        // The field is written before the bit is set and the rebind is requested, so the scheduled
        // pass sees the new value.
        this.mStickerVm = stickerVm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
