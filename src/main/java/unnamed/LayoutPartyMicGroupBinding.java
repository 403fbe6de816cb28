/*
 * Binds a constraint-layout root holding twelve included child bindings (eight RoomMicItemBinding
 * seats and four AvatarSlotBinding slots) and passes each data-binding step on to all of them. The
 * static tables tell mapBindings where the includes sit. The constructor casts the resulting array
 * into the parent's fields and registers each child. A 13-bit dirty mask keeps one bit per child
 * and one bit for a full invalidation. onFieldChange turns a child's change notice into its bit,
 * hasPendingBindings reads the mask and then the children, and executeBindings clears the mask and
 * rebinds every child.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding;
import com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding;
import com.netease.cloudmusic.live.demo.databinding.SeatGridBinding;

public class LayoutPartyMicGroupBinding extends SeatGridBinding  {

    /**
     * Describes the twelve includes under view index 0 (their layout names, target array indices 1
     * to 12 and layout ids) so mapBindings puts each include's binding into those slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; each view used here is either the root or an
     * include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the array length passed to mapBindings: slot 0 for the root and slots
        // 1 to 12 for the includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The three arrays are parallel, so the i-th name, index and layout id must describe the
        // same include; indices 1–8 use the mic item layout and 9–12 use the flipper layout.
        sIncludes.setIncludes(0, 
            new String[] {"layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "layout_party_normal_mic_item", "biz_party_layout_party_normal_mic_flipper", "biz_party_layout_party_normal_mic_flipper", "biz_party_layout_party_normal_mic_flipper", "biz_party_layout_party_normal_mic_flipper"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.layout_party_normal_mic_item, LiveLayouts.biz_party_layout_party_normal_mic_flipper, LiveLayouts.biz_party_layout_party_normal_mic_flipper, LiveLayouts.biz_party_layout_party_normal_mic_flipper, LiveLayouts.biz_party_layout_party_normal_mic_flipper});
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the root once and fills a 13-slot array, which the private constructor
     * then unpacks by index.
     */
    public LayoutPartyMicGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutPartyMicGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable fields, one per child, matching onFieldChange
        // cases 0–11. Slots 9–12 go to the four slots, slot 0 to the root and slots 1–8 to seat1
        // through seat8, in the parent constructor's argument order.
        super(bindingComponent, root, 12
            , (com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding) bindings[9]
            , (com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding) bindings[10]
            , (com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding) bindings[11]
            , (com.netease.cloudmusic.live.demo.databinding.AvatarSlotBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[1]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[2]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[3]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[4]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[5]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[6]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[7]
            , (com.netease.cloudmusic.live.demo.databinding.RoomMicItemBinding) bindings[8]
            );
        // Each child is registered as contained so that a rebind request from it is routed through
        // this binding.
        setContainedBinding(this.slotA);
        setContainedBinding(this.slotB);
        setContainedBinding(this.slotC);
        setContainedBinding(this.slotD);
        // Clearing the root's tag removes the marker used while mapping; setRootTag then ties this
        // binding to the root view.
        this.root.setTag(null);
        setContainedBinding(this.seat1);
        setContainedBinding(this.seat2);
        setContainedBinding(this.seat3);
        setContainedBinding(this.seat4);
        setContainedBinding(this.seat5);
        setContainedBinding(this.seat6);
        setContainedBinding(this.seat7);
        setContainedBinding(this.seat8);
        setRootTag(root);
        // Sets up the first full pass so every child is bound once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 12; the per-child bits are not needed
                // because each child is invalidated directly below.
                mDirtyFlags = 0x1000L;
        }
        seat1.invalidateAll();
        seat2.invalidateAll();
        seat3.invalidateAll();
        seat4.invalidateAll();
        seat5.invalidateAll();
        seat6.invalidateAll();
        seat7.invalidateAll();
        seat8.invalidateAll();
        slotA.invalidateAll();
        slotB.invalidateAll();
        slotC.invalidateAll();
        slotD.invalidateAll();
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask under the lock first, then each child in turn; the first
        // pending one returns true at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seat1.hasPendingBindings()) {
            return true;
        }
        if (seat2.hasPendingBindings()) {
            return true;
        }
        if (seat3.hasPendingBindings()) {
            return true;
        }
        if (seat4.hasPendingBindings()) {
            return true;
        }
        if (seat5.hasPendingBindings()) {
            return true;
        }
        if (seat6.hasPendingBindings()) {
            return true;
        }
        if (seat7.hasPendingBindings()) {
            return true;
        }
        if (seat8.hasPendingBindings()) {
            return true;
        }
        if (slotA.hasPendingBindings()) {
            return true;
        }
        if (slotB.hasPendingBindings()) {
            return true;
        }
        if (slotC.hasPendingBindings()) {
            return true;
        }
        if (slotD.hasPendingBindings()) {
            return true;
        }
        // Reached only when this mask is zero and none of the twelve children has pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent stores the owner first, then every child gets the same owner so all twelve
        // observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        seat1.setLifecycleOwner(lifecycleOwner);
        seat2.setLifecycleOwner(lifecycleOwner);
        seat3.setLifecycleOwner(lifecycleOwner);
        seat4.setLifecycleOwner(lifecycleOwner);
        seat5.setLifecycleOwner(lifecycleOwner);
        seat6.setLifecycleOwner(lifecycleOwner);
        seat7.setLifecycleOwner(lifecycleOwner);
        seat8.setLifecycleOwner(lifecycleOwner);
        slotA.setLifecycleOwner(lifecycleOwner);
        slotB.setLifecycleOwner(lifecycleOwner);
        slotC.setLifecycleOwner(lifecycleOwner);
        slotD.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot of each child, and it is not in seat order: for
        // example, id 7 goes to slotA and sets 0x80, and id 2 goes to slotB and sets 0x4. These
        // ids must stay in step with the flag mapping after mDirtyFlags.
        switch (localFieldId) {
            case 0 :
                return onChildSeat1((RoomMicItemBinding) object, fieldId);
            case 1 :
                return onChildSeat2((RoomMicItemBinding) object, fieldId);
            case 2 :
                return onChildSlotB((AvatarSlotBinding) object, fieldId);
            case 3 :
                return onChildSeat3((RoomMicItemBinding) object, fieldId);
            case 4 :
                return onChildSeat4((RoomMicItemBinding) object, fieldId);
            case 5 :
                return onChildSlotC((AvatarSlotBinding) object, fieldId);
            case 6 :
                return onChildSeat5((RoomMicItemBinding) object, fieldId);
            case 7 :
                return onChildSlotA((AvatarSlotBinding) object, fieldId);
            case 8 :
                return onChildSeat6((RoomMicItemBinding) object, fieldId);
            case 9 :
                return onChildSeat7((RoomMicItemBinding) object, fieldId);
            case 10 :
                return onChildSeat8((RoomMicItemBinding) object, fieldId);
            case 11 :
                return onChildSlotD((AvatarSlotBinding) object, fieldId);
        }
        // An id outside 0–11 belongs to no tracked child, so nothing is marked dirty.
        return false;
    }
    private boolean onChildSeat1(RoomMicItemBinding childBinding, int fieldId) {
        // Only a whole-object change (the _all field id) marks seat1 dirty with bit 0; a narrower
        // field id returns false, so no rebind is requested.
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat2(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule as seat1, using bit 1 (0x2).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSlotB(AvatarSlotBinding childBinding, int fieldId) {
        // Same rule, but slotB holds bit 2 (0x4), between seat2 and seat3.
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat3(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 3 (0x8).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat4(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 4 (0x10).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSlotC(AvatarSlotBinding childBinding, int fieldId) {
        // Same rule; slotC holds bit 5 (0x20).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat5(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 6 (0x40).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSlotA(AvatarSlotBinding childBinding, int fieldId) {
        // Same rule; slotA holds bit 7 (0x80) even though it is the first slot.
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat6(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 8 (0x100).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat7(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 9 (0x200).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSeat8(RoomMicItemBinding childBinding, int fieldId) {
        // Same rule with bit 10 (0x400).
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    private boolean onChildSlotD(AvatarSlotBinding childBinding, int fieldId) {
        // Same rule; slotD holds bit 11 (0x800), the last child bit.
        if (fieldId == LiveBR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the child passes, so a change recorded while they run
            // survives for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so running each child's pending bindings is
        // the whole pass.
        executeBindingsOn(seat1);
        executeBindingsOn(seat2);
        executeBindingsOn(seat3);
        executeBindingsOn(seat4);
        executeBindingsOn(seat5);
        executeBindingsOn(seat6);
        executeBindingsOn(seat7);
        executeBindingsOn(seat8);
        executeBindingsOn(slotA);
        executeBindingsOn(slotB);
        executeBindingsOn(slotC);
        executeBindingsOn(slotD);
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x1000; bits 0–11 belong to the
     * children as listed below, and bit 12 marks a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seat1
        flag 1 (0x2L): seat2
        flag 2 (0x4L): slotB
        flag 3 (0x8L): seat3
        flag 4 (0x10L): seat4
        flag 5 (0x20L): slotC
        flag 6 (0x40L): seat5
        flag 7 (0x80L): slotA
        flag 8 (0x100L): seat6
        flag 9 (0x200L): seat7
        flag 10 (0x400L): seat8
        flag 11 (0x800L): slotD
        flag 12 (0x1000L): null
    flag mapping end*/
}
