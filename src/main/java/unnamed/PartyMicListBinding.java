/*
 * Wraps a root ConstraintLayout that holds eight included seat layouts and forwards the binding
 * lifecycle to all eight child bindings. Its own flags record only that a child reported a
 * whole-object change or that a full refresh was asked for. executeBindings clears them and then
 * runs each child's pending bindings in order cell1 to cell8. invalidateAll, hasPendingBindings
 * and setLifecycleOwner reach the children the same way, so the group counts as pending while any
 * one seat is.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.CellGridBinding;
import com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding;

/**
 * Groups eight included seat layouts under one root and holds no variables of its own. Dirty bits:
 * 0x1 to 0x80 are cell1 to cell8, and 0x100 is a full refresh.
 */
public class PartyMicListBinding extends CellGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: index 0 is the root and indexes 1 to 8 receive the seat bindings.
        // The 0 passed to setIncludes places all eight directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2", "layout_party_normal_mic_item_v2"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8},
            new int[] {LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2, LiveLayouts.layout_party_normal_mic_item_v2});
        // No view outside the includes is looked up by id.
        sViewsWithIds = null;
    }

    public PartyMicListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PartyMicListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed local fields, one per cell, which matches localFieldId 0
        // to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] // root
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[1] // cell1
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[2] // cell2
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[3] // cell3
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[4] // cell4
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[5] // cell5
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[6] // cell6
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[7] // cell7
            , (com.netease.cloudmusic.live.demo.databinding.LiveRoomSeatBinding) bindings[8] // cell8
            );
        this.root.setTag(null);
        // Registering each cell as contained makes it part of this binding, so a rebind request
        // from a cell is routed through this parent.
        setContainedBinding(this.cell1);
        setContainedBinding(this.cell2);
        setContainedBinding(this.cell3);
        setContainedBinding(this.cell4);
        setContainedBinding(this.cell5);
        setContainedBinding(this.cell6);
        setContainedBinding(this.cell7);
        setContainedBinding(this.cell8);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 replaces any per-cell bits. executeBindings tests no single bit,
                // so any nonzero value simply marks the group pending.
                mDirtyFlags = 0x100L;
        }
        // The cells are invalidated too, because executeBindingsOn runs a cell only when that cell
        // has pending bindings of its own.
        cell1.invalidateAll();
        cell2.invalidateAll();
        cell3.invalidateAll();
        cell4.invalidateAll();
        cell5.invalidateAll();
        cell6.invalidateAll();
        cell7.invalidateAll();
        cell8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock. The cells are then asked outside it, one at a
            // time, stopping at the first one that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cell1.hasPendingBindings()) {
            return true;
        }
        if (cell2.hasPendingBindings()) {
            return true;
        }
        if (cell3.hasPendingBindings()) {
            return true;
        }
        if (cell4.hasPendingBindings()) {
            return true;
        }
        if (cell5.hasPendingBindings()) {
            return true;
        }
        if (cell6.hasPendingBindings()) {
            return true;
        }
        if (cell7.hasPendingBindings()) {
            return true;
        }
        if (cell8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n maps to item n+1 and bit 1 << n; for example, case 5 maps to cell6 and 0x20. The
        // helper methods below are not in seat order, so match by bit, not by position.
        switch (localFieldId) {
            case 0 :
                return onItem1((LiveRoomSeatBinding) object, fieldId);
            case 1 :
                return onItem2((LiveRoomSeatBinding) object, fieldId);
            case 2 :
                return onItem3((LiveRoomSeatBinding) object, fieldId);
            case 3 :
                return onItem4((LiveRoomSeatBinding) object, fieldId);
            case 4 :
                return onItem5((LiveRoomSeatBinding) object, fieldId);
            case 5 :
                return onItem6((LiveRoomSeatBinding) object, fieldId);
            case 6 :
                return onItem7((LiveRoomSeatBinding) object, fieldId);
            case 7 :
                return onItem8((LiveRoomSeatBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of cell1 sets bit 0x1 and returns true. Any narrower fieldId is
     * ignored and returns false.
     */
    private boolean onItem1(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell8, bit 0x80.
     */
    private boolean onItem8(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell6, bit 0x20.
     */
    private boolean onItem6(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell7, bit 0x40.
     */
    private boolean onItem7(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell4, bit 0x8.
     */
    private boolean onItem4(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell5, bit 0x10.
     */
    private boolean onItem5(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell2, bit 0x2.
     */
    private boolean onItem2(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * cell3, bit 0x4.
     */
    private boolean onItem3(LiveRoomSeatBinding object, int fieldId) {
        if (fieldId == LiveBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the cells run, so a change reported while a cell is
            // binding sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Each cell binds only if it has pending work, in seat order.
        executeBindingsOn(cell1);
        executeBindingsOn(cell2);
        executeBindingsOn(cell3);
        executeBindingsOn(cell4);
        executeBindingsOn(cell5);
        executeBindingsOn(cell6);
        executeBindingsOn(cell7);
        executeBindingsOn(cell8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x100.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every cell gets the same owner as this group, so lifecycle-aware bindings inside the
        // seats follow it.
        this.cell1.setLifecycleOwner(lifecycleOwner);
        this.cell2.setLifecycleOwner(lifecycleOwner);
        this.cell3.setLifecycleOwner(lifecycleOwner);
        this.cell4.setLifecycleOwner(lifecycleOwner);
        this.cell5.setLifecycleOwner(lifecycleOwner);
        this.cell6.setLifecycleOwner(lifecycleOwner);
        this.cell7.setLifecycleOwner(lifecycleOwner);
        this.cell8.setLifecycleOwner(lifecycleOwner);
    }
}
