/*
 * Keeps a chat-room rewards row in step with two variables. Each setter stores its value, ORs in a
 * dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits, clears them
 * under the lock, and updates only the views whose bits were set. Variables can also come in
 * generically through setVariable, matched against BR ids.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ChatRoomRewardsItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_chat_room_get_rewards: root, the layout's root view, sits in slot 0 and the
 * other views in slots 1 to 4, in the order of the base constructor. label, the message's icon
 * URL, is loaded into avatar, and clickHandler goes to root and to rewardList, the end icon
 * container; the renderer tells the two apart by view id. Bits: 0x1 clickHandler, 0x2 label, 0x4
 * full rebind.
 */
public class ItemChatRoomGetRewardsBinding extends ChatRoomRewardsItemBinding {

    private long mDirtyFlags = -1L;

    public ItemChatRoomGetRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemChatRoomGetRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in slot order: bindings[1] is the first view argument and the root
        // container bindings[0] the second, so the casts must follow the base constructor's
        // parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]
                , (ChatTextView) bindings[4]);
        this.icon.setTag(null);
        this.root.setTag(null);
        this.rewardList.setTag(null);
        this.avatar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls within both masks in executeBindings, 0x5 and 0x6. So the first bind sets
            // the listeners and the avatar even when no variable was set, passing null.
            mDirtyFlags = 0x4L;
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
        // Returns false for an unknown id so the caller knows no field here took it; a value of
        // the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the clickHandler property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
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
            // The copy and the reset happen together under the lock, so a setter that runs during
            // the bind sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setLabel alone the flags are 0x2. 0x2 & 0x5 is 0, so the listeners are
        // left as they were, while 0x2 & 0x6 is 0x2, so the avatar reloads.
        if ((dirtyFlags & 0x5L) != 0) {
            this.root.setOnClickListener(this.mClickHandler);
            this.rewardList.setOnClickListener(this.mClickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setSrc(this.avatar, this.mLabel);
        }
    }
}
