/*
 * Binding for the sticker-eject end item. It maps three views, the container, the label and the
 * icon, into the base class and binds no data, so its dirty bit only says whether the first bind
 * has run.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.live.demo.databinding.ConstraintTextBinding;

/**
 * Binding of item_chatroom_sticker_eject_end: the root container sits in slot 0 and each view in
 * the next slot, in the order of the base constructor. No variables; the views are set by the code
 * that holds the binding.
 */
public class ItemChatroomStickerEjectEndBinding extends ConstraintTextBinding {

    private long mDirtyFlags = -1L;

    public ItemChatroomStickerEjectEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots; the root container takes slot 0 and is also passed on as the base class's
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemChatroomStickerEjectEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]);
        // Each view's layout tag is cleared, the root's through container, before setRootTag
        // stores this binding on the root.
        this.container.setTag(null);
        this.label.setTag(null);
        this.icon.setTag(null);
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
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; the views keep whatever the holding code set on them.
            mDirtyFlags = 0;
        }
    }
}
