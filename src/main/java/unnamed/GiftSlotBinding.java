/*
 * Binds a room slot layout by mapping nine view slots, the root ConstraintLayout plus eight views
 * found by id, and handing the eight to the base class; no variables or expressions exist, so
 * binding passes only clear the dirty flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.RoomSlotBinding;

public class GiftSlotBinding extends RoomSlotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id is paired with its index in the bindings array, from 1 to 8; the
        // constructor casts exactly these indexes, so an index changed here must change there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds3.roomSlotBackground, 1);
        sViewsWithIds.put(ViewIds3.slotAvatar, 2);
        sViewsWithIds.put(ViewIds3.nickname, 3);
        sViewsWithIds.put(ViewIds3.giftInfo, 4);
        sViewsWithIds.put(ViewIds3.giftImage, 5);
        sViewsWithIds.put(ViewIds3.giftCountContainer, 6);
        sViewsWithIds.put(ViewIds3.join, 7);
        sViewsWithIds.put(ViewIds3.count, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GiftSlotBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size: slot 0 for the root plus the eight id-mapped slots.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftSlotBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; bindings[8],
        // the count view, goes first and bindings[1], the background view, goes seventh.
        super(bindingComponent, root, 0
            , (com.netease.heatup.gift.ui.BaeNumberView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            );
        // The root is kept only in this class; its tag is cleared after the cast, like the mapped
        // views in the other bindings.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and marks a full rebind.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
