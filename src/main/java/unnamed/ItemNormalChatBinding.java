/*
 * Wraps an inflated chat row in a binding that maps and untags its one text view but binds
 * nothing. It keeps only a dirty mask for pending rebinds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.ChatItemBinding;

/**
 * Binding of item_normal_chat: the root sits in slot 0 and the chat text in slot 1. No variables;
 * the holder sets the text itself.
 */
public class ItemNormalChatBinding extends ChatItemBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemNormalChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots; a smaller count would make bindings[1] index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemNormalChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ChatTextView) bindings[1]);
        this.rootView = (View) bindings[0];
        // Clears the marker tags that mapBindings matched, freeing each tag for other code.
        this.rootView.setTag(null);
        this.chatText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full rebind.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a rebind only clears the mask and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
