/*
 * Binds a system message row whose one variable, text, is written to the label that is also the
 * layout root. setText stores the value, sets bit 0x1 and requests a rebind; executeBindings
 * applies it when either bit is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.SystemChatItemBinding;

/**
 * Binding of item_chat_room_system, whose root is the label itself. Bit 0x1 is setText, 0x2 a
 * full rebind.
 */
public class ItemChatRoomSystemBinding extends SystemChatItemBinding {

    private long mDirtyFlags = -1L;

    public ItemChatRoomSystemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is the label itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemChatRoomSystemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls within the 0x3 mask, so the first bind writes the label even if no text
            // was set, passing null.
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
        // Only BR.text is accepted; a value that is not a CharSequence fails the cast.
        if (BR.text == variableId) {
            setText((CharSequence) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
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
            // The snapshot and the reset share one locked block, so a concurrent setText is not
            // lost but triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
}
