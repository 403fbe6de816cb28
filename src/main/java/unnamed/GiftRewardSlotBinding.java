/*
 * View-only binding for a reward slot layout. It maps eight views into the superclass fields and
 * binds no data: a ConstraintLayout root, a background, an avatar, nickname and description text,
 * a gift image, a count container and the count. The dirty bits only drive the standard rebind
 * cycle: invalidateAll sets 0x1, and executeBindings clears every bit without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.PartyRewardSlotBinding;
import com.netease.cloudmusic.live.demo.gift.slot.RoomNumberView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class GiftRewardSlotBinding extends PartyRewardSlotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 1 to 7 of the 8-slot bindings array. Slot 0, the root, comes from
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds5.rewardSlotBackground, 1);
        sViewsWithIds.put(ViewIds5.rewardSlotAvatar, 2);
        sViewsWithIds.put(ViewIds5.rewardSlotNickname, 3);
        sViewsWithIds.put(ViewIds5.rewardSlotDesc, 4);
        sViewsWithIds.put(ViewIds5.giftImage, 5);
        sViewsWithIds.put(ViewIds5.giftCountContainer, 6);
        sViewsWithIds.put(ViewIds5.count, 7);
    }

    /**
     * All ones until the constructor's invalidateAll sets 0x1, so hasPendingBindings reads true
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public GiftRewardSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

      @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist, so the value is ignored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    private GiftRewardSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
           ) {
        super(bindingComponent, root, 0
            , (RoomNumberView) bindings[7]
            , (FrameLayout) bindings[6]
            , (CommonSimpleDraweeView) bindings[5]
            , (AvatarImage) bindings[2]
            , (CommonSimpleDraweeView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Removes the root's binding tag, then marks the root as owned by this binding before the
        // first invalidate.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are passed to super, so nothing arrives here to handle.
        switch (localFieldId) {
            default:
            return false;
        }
    }
}
