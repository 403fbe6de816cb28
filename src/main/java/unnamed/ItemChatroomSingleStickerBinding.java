/*
 * Binding for the single-sticker chat item, whose layout has no variables and no views besides the
 * root; it only tracks whether the first bind is pending.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_chatroom_single_sticker: only the root, in slot 0, and no variables.
 */
public class ItemChatroomSingleStickerBinding extends ViewDataBinding {

    @NonNull
    private final View rootView;

    /**
     * Stays -1 until the constructor's invalidateAll narrows it to 0x1; executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemChatroomSingleStickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root, with no includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemChatroomSingleStickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (View) bindings[0];
        // The root's layout tag is cleared first, then setRootTag ties this binding to it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // There are no variables, so every id is rejected.
        return false;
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
