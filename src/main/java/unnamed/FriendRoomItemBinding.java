/*
 * Binds a friend room card whose root layout, cover, pager and avatar come from slots 0 to 3 of
 * the mapBindings array and go to the base class. Its one variable is a title string: setting it
 * stores the value, ORs bit 0x1 and requests a rebind. invalidateAll sets 0x2, and executeBindings
 * clears the flags.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.netease.appcommon.ui.loop.LoopViewPager;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of friend_room_item: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full rebind.
 */
public class FriendRoomItemBinding extends com.netease.cloudmusic.live.demo.databinding.FriendRoomItemBinding {

    private long mDirtyFlags = -1L;

    public FriendRoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected by binding tag, with the root itself in slot 0 passed to the
        // base class instead of kept in a field here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FriendRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CommonSimpleDraweeView) bindings[1]
                , (LoopViewPager) bindings[2]
                , (CommonSimpleDraweeView) bindings[3]);
        // this.root is the base class's field holding slot 0, while setRootTag below takes the
        // constructor's root parameter.
        this.root.setTag(null);
        this.cover.setTag(null);
        this.pager.setTag(null);
        this.avatar.setTag(null);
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
        // Only the title id is accepted; for it a String or null must be passed, or the cast
        // throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // ORed, so a pending 0x2 from invalidateAll is kept alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
