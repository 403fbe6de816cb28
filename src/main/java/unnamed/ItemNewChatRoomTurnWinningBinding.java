/*
 * Binds a winning-turn chat row from two independent values, a text and an image string. Each has
 * its own dirty bit, so a change to one rebinds only its own view. setVariable routes the generic
 * ids to the typed setters, which also notify property observers. invalidateAll sets a third bit
 * that forces both views to rebind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.live.demo.databinding.TurnWinningBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_new_chat_room_turn_winning: the root sits in slot 0 and each view in the next
 * slot, in the order of the base constructor. text is shown in message and label, the gift image
 * URL, is loaded into avatar. Bits: 0x1 text, 0x2 label, 0x4 full rebind.
 */
public class ItemNewChatRoomTurnWinningBinding extends TurnWinningBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemNewChatRoomTurnWinningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root and four children, read up to bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemNewChatRoomTurnWinningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]
                , (TextView) bindings[4]);
        this.rootView = (View) bindings[0];
        // Clears the marker tags that mapBindings matched, freeing each tag for other code.
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // An id other than text or label returns false; a value of the wrong type fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.text == variableId) {
            setText((CharSequence) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered property callbacks that text changed, in addition to scheduling the
        // rebind.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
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
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock means a setter called during this pass leaves a bit
            // for the next one.
            mDirtyFlags = 0;
        }
        // 0x5 means text or full rebind. setText alone gives 0x1, which passes here but fails the
        // 0x6 test below, so avatar is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.message, this.text);
        }
        // 0x6 means label or full rebind; after setLabel alone only this branch runs.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setSrc(this.avatar, this.label);
        }
    }
}
