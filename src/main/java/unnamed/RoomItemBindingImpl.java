/*
 * Data binding that draws a RoomItem as the background of a single cover image, which is also the
 * root view. setRoomItem stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the lock. If either bit is set, it
 * passes the current item, which may be null, to BindingAdapters.setRoomBackground.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.ItemLiveContainerBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class RoomItemBindingImpl extends ItemLiveContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = -1L;
    public RoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[0]
            );
        this.cover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than roomItem and leaves the item untouched.
        boolean variableSet = true;
        if (LiveDemoBR.roomItem == variableId) {
            setRoomItem((com.netease.cloudmusic.live.demo.room.container.meta.RoomItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomItem(@Nullable com.netease.cloudmusic.live.demo.room.container.meta.RoomItem RoomItem) {
        // The field is set before the bit, so the pending rebind sees the new item.
        this.roomItem = RoomItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveDemoBR.roomItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.room.container.meta.RoomItem roomItem = this.roomItem;
        // Right after construction the flags are 0x2, so the first bind applies the background
        // with a null item unless setRoomItem ran first.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setRoomBackground(this.cover, roomItem);
        }
    }
}
