/*
 * Binds a rocket-launch chat row to three variables, each with its own dirty bit. The setters
 * record the value and request a rebind, and executeBindings applies only the groups whose bit, or
 * the full-rebind bit 0x8, is set. Only clickListener can be set through setVariable, and only its
 * setter notifies property observers; the text and the picture go through their typed setters.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_chat_room_rocket_launch: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. showingContent is shown in label, chatPicture is loaded
 * into avatar, and clickListener goes to container and to contentLayout, the end icon container
 * that holds the picture and the arrow; the holder tells the two apart by view id. Bits: 0x1
 * showingContent, 0x2 chatPicture, 0x4 clickListener, 0x8 full rebind.
 */
public class ItemChatRoomRocketLaunchBinding extends com.netease.cloudmusic.live.demo.databinding.ItemChatRoomRocketLaunchBinding {

    /**
     * The layout root, kept apart from the five views handed to the base class.
     */
    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemChatRoomRocketLaunchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemChatRoomRocketLaunchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (CommonSimpleDraweeView) bindings[4]
                , (TextView) bindings[5]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask in executeBindings (0x9, 0xa and 0xc), so the first pass
            // writes the text, the image and the listener even when each is null.
            mDirtyFlags = 0x8L;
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
        // Only clickListener is matched here; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowingContent(@Nullable CharSequence showingContent) {
        this.showingContent = showingContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // No property notification is sent, only the dirty bit and the rebind request.
        super.requestRebind();
    }

    @Override
    public void setChatPicture(@Nullable String chatPicture) {
        this.chatPicture = chatPicture;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Reading and zeroing the flags in one locked block means a setter that races with the
            // bind leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setChatPicture then setClickListener before a frame give flags 0x6. 0x6 & 0x9
        // is 0, so the label is untouched; 0x6 & 0xa is 0x2, so the avatar reloads; 0x6 & 0xc is
        // 0x4, so both views get the listener.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.label, this.showingContent);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // chatPicture is passed to setSrc as it is, null included.
            BindingAdapters.setSrc(this.avatar, this.chatPicture);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setOnClickListener(this.clickListener);
            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }
}
