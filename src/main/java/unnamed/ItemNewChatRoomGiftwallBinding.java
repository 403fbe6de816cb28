/*
 * Wraps an inflated gift-wall chat row in a binding that maps and untags its views but binds no
 * values. It keeps only a dirty mask that says whether a rebind is pending.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ChatRoomGiftWallItemBinding;

/**
 * Binding of item_new_chat_room_giftwall: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. No variable is set by its holder, which fills the views
 * itself.
 */
public class ItemNewChatRoomGiftwallBinding extends ChatRoomGiftWallItemBinding {

    @NonNull
    private final View rootView;

    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the mask to the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemNewChatRoomGiftwallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root and four children; the casts below read up to bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemNewChatRoomGiftwallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ChatTextView) bindings[4]);
        this.rootView = (View) bindings[0];
        // Clears the marker tags that mapBindings matched, freeing each tag for other code.
        this.rootView.setTag(null);
        this.avatarView.setTag(null);
        this.giftWallContainer.setTag(null);
        this.badgeLayout.setTag(null);
        this.text.setTag(null);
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so a rebind only clears the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
