/*
 * Wraps an inflated TV-wall row in a binding whose only state is a dirty mask saying whether a
 * rebind is pending. The constructor maps the tagged views into slots, passes them to the base
 * class and marks everything dirty. executeBindings later just clears the mask, since no view
 * takes a bound value.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.TvWallItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of item_live_room_tvwall: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. No variables; the views are set by the code that holds the
 * binding.
 */
public class ItemLiveRoomTvwallBinding extends TvWallItemBinding {

    @NonNull
    private final View rootView;

    /**
     * Starts with all bits set, so work is pending even before the constructor's invalidateAll
     * narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveRoomTvwallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, the root in 0 and five children in 1 to 5; a smaller count would make the
        // casts below index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemLiveRoomTvwallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (View) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]
                , (CommonSimpleDraweeView) bindings[4]
                , (ChatTextView) bindings[5]);
        this.rootView = (View) bindings[0];
        // Clears the marker tags that mapBindings matched, leaving each view's tag free for other
        // code.
        this.rootView.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.avatar.setTag(null);
        this.cover.setTag(null);
        this.messageText.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the mask and hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
