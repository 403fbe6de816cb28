/*
 * Binds a car-game chat row whose only bound value is one string. It is loaded as an image into
 * avatar on the next rebind after setUserName or invalidateAll. The other views are mapped and
 * untagged, but left for the holder to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ChatRoomCarGameItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_new_chat_room_cargame: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. userName carries the coin image URL the holder sets, and
 * is loaded into avatar; the holder fills text itself. Bits: 0x1 userName, 0x2 full rebind.
 */
public class ItemNewChatRoomCargameBinding extends ChatRoomCarGameItemBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemNewChatRoomCargameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root plus four children; fewer would make bindings[4] index past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemNewChatRoomCargameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]
                , (ChatTextView) bindings[4]);
        this.rootView = (View) bindings[0];
        // Clears the marker tags that mapBindings matched, so each tag is free for other code.
        this.rootView.setTag(null);
        this.avatarIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.text.setTag(null);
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
        // No variable id is accepted; userName changes only through setUserName.
        return false;
    }

    @Override
    public void setUserName(@Nullable String userName) {
        this.mUserName = userName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setUserName during this pass
            // leaves a bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers both bits, so the first rebind after construction loads avatar even
            // if setUserName was never called, passing null.
            BindingAdapters.setSrc(this.avatar, this.mUserName);
        }
    }
}
