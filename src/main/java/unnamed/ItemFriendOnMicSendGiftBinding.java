/*
 * Binding for the friend-on-mic gift item. It hands the container, two images and the text view to
 * the base class and binds no data, so its only state is one dirty bit marking the first bind as
 * pending.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.netease.appcommon.widget.ChatTextView;

/**
 * Binding of item_friend_on_mic_send_gift: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class ItemFriendOnMicSendGiftBinding extends com.netease.cloudmusic.live.demo.databinding.ItemFriendOnMicSendGiftBinding {

    @NonNull
    private final View rootView;

    /**
     * Stays -1 until the constructor's invalidateAll sets 0x1; executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemFriendOnMicSendGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four views given to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemFriendOnMicSendGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ChatTextView) bindings[4]);
        // Slot 0 is the root, kept here apart from the base class's views.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.container.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.text.setTag(null);
        // Tags are cleared on all five views before setRootTag puts this binding on the root, so
        // the layout tags are not mistaken for binding data.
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
        // There are no variables, so any id returns false.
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
