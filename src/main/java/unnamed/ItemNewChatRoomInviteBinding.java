/*
 * Binds a family invite chat row from a FamilyQuickReach. setQuickReach stores it and sets a dirty
 * bit, and the next executeBindings reads it once to fill the two texts and the image. The other
 * four children are only mapped, for the holder to fill.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.ReverseLinearLayout;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ChatRoomInviteItemBinding;
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_new_chat_room_invite: the root sits in slot 0 and each view in the next slot, in
 * the order of the base constructor. quickReach gives the title to nameText, the description to
 * inviteText and the icon URL to backgroundImage; the holder fills the room avatars itself. Bits:
 * 0x1 quickReach, 0x2 full rebind.
 */
public class ItemNewChatRoomInviteBinding extends ChatRoomInviteItemBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemNewChatRoomInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, the root in 0 and seven children in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemNewChatRoomInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (AvatarImage) bindings[2]
                , (AvatarImage) bindings[3]
                , (CommonSimpleDraweeView) bindings[4]
                , (TextView) bindings[5]
                , (ReverseLinearLayout) bindings[6]
                , (ChatTextView) bindings[7]);
        this.rootView = (View) bindings[0];
        // Clears marker tags only on the root and the three views that take bound values; the
        // other four children keep theirs.
        this.rootView.setTag(null);
        this.backgroundImage.setTag(null);
        this.nameText.setTag(null);
        this.inviteText.setTag(null);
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
        // No variable id is accepted; quickReach changes only through setQuickReach.
        return false;
    }

    @Override
    public void setQuickReach(@Nullable FamilyQuickReach quickReach) {
        this.quickReach = quickReach;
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
            // Clearing the mask under the lock means a setQuickReach during this pass leaves a bit
            // for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once into a local so all three views come from the same object, even if the
            // field is replaced during the pass.
            FamilyQuickReach quickReach = this.quickReach;
            // A null quickReach clears both texts and passes null to the image loader. Mask 0x3
            // means the first pass after construction does this even before any setQuickReach.
            TextViewBindingAdapter.setText(this.nameText, quickReach != null ? quickReach.getTitle() : null);
            TextViewBindingAdapter.setText(this.inviteText, quickReach != null ? quickReach.getDescription() : null);
            BindingAdapters.setSrc(this.backgroundImage, quickReach != null ? quickReach.getIcon() : null);
        }
    }
}
