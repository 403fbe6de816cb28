/*
 * Data-binding implementation for a horizontal scroll row of eight user-avatar items and one
 * online-count item, all included layouts inside a LinearLayout. It declares no variables of its
 * own. Its work is to register the included bindings and to pass lifecycle owner, invalidation and
 * execution on to them. It also reports pending work when its own flags or any child has some. A
 * child change reported with fieldId _all sets that child's bit in mDirtyFlags; bit 0x200 marks a
 * full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.cloudmusic.live.demo.databinding.UserAvatarItemBinding;
import com.netease.cloudmusic.live.demo.databinding.LayoutPartyGameMicOnlineNumItemBinding;
import com.netease.cloudmusic.live.demo.databinding.PartyGameMicLayoutBinding;

public class PartyGameMicBinding extends PartyGameMicLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 11, matching binding slots 0 to 10.
        sIncludes = new IncludedLayouts(11);
        // The includes sit under slot 1, the LinearLayout. Eight mic-item layouts fill slots 2 to
        // 9 and the online-count layout fills slot 10. The three arrays are parallel, with entry i
        // of each describing one include.
        sIncludes.setIncludes(1, 
            new String[] {"layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_item", "layout_party_game_mic_online_num_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_item, R.layout.layout_party_game_mic_online_num_item});
        // No view IDs are mapped; every view comes from the root slot or from an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The initial value of -1 has every bit set, so the binding counts as pending before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PartyGameMicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the scroll view, the LinearLayout and the nine includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PartyGameMicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed to super is the local field count, matching onFieldChange cases 0 to 8.
        // Slots 2 to 9 become micItem0 to micItem7 in order, and slot 10 becomes onlineNum.
        super(bindingComponent, root, 9
            , (HorizontalScrollView) bindings[0]
            , (LayoutPartyGameMicOnlineNumItemBinding) bindings[10]
            , (UserAvatarItemBinding) bindings[2]
            , (UserAvatarItemBinding) bindings[3]
            , (UserAvatarItemBinding) bindings[4]
            , (UserAvatarItemBinding) bindings[5]
            , (UserAvatarItemBinding) bindings[6]
            , (UserAvatarItemBinding) bindings[7]
            , (UserAvatarItemBinding) bindings[8]
            , (UserAvatarItemBinding) bindings[9]
            );
        this.scrollView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child of this one; all nine children are registered
        // here.
        setContainedBinding(this.onlineNum);
        setContainedBinding(this.micItem0);
        setContainedBinding(this.micItem1);
        setContainedBinding(this.micItem4);
        setContainedBinding(this.micItem3);
        setContainedBinding(this.micItem6);
        setContainedBinding(this.micItem5);
        setContainedBinding(this.micItem7);
        setContainedBinding(this.micItem2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x200 is set. executeBindings never reads the flags, so the bit serves
                // only to mark this binding as pending.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated too, so a full rebind reaches every included layout.
        micItem0.invalidateAll();
        micItem1.invalidateAll();
        micItem4.invalidateAll();
        micItem3.invalidateAll();
        micItem6.invalidateAll();
        micItem5.invalidateAll();
        micItem7.invalidateAll();
        micItem2.invalidateAll();
        onlineNum.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn, returning true at the first
            // one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (micItem0.hasPendingBindings()) {
            return true;
        }
        if (micItem1.hasPendingBindings()) {
            return true;
        }
        if (micItem4.hasPendingBindings()) {
            return true;
        }
        if (micItem3.hasPendingBindings()) {
            return true;
        }
        if (micItem6.hasPendingBindings()) {
            return true;
        }
        if (micItem5.hasPendingBindings()) {
            return true;
        }
        if (micItem7.hasPendingBindings()) {
            return true;
        }
        if (micItem2.hasPendingBindings()) {
            return true;
        }
        if (onlineNum.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet this returns true for every variableId without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId selects one handler. For example, localFieldId 1 goes to
        // onChangeOnlineNum, which sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeMicItem0((UserAvatarItemBinding) object, fieldId);
            case 1 :
                return onChangeOnlineNum((LayoutPartyGameMicOnlineNumItemBinding) object, fieldId);
            case 2 :
                return onChangeMicItem2((UserAvatarItemBinding) object, fieldId);
            case 3 :
                return onChangeMicItem3((UserAvatarItemBinding) object, fieldId);
            case 4 :
                return onChangeMicItem4((UserAvatarItemBinding) object, fieldId);
            case 5 :
                return onChangeMicItem5((UserAvatarItemBinding) object, fieldId);
            case 6 :
                return onChangeMicItem6((UserAvatarItemBinding) object, fieldId);
            case 7 :
                return onChangeMicItem7((UserAvatarItemBinding) object, fieldId);
            case 8 :
                return onChangeMicItem8((UserAvatarItemBinding) object, fieldId);
        }
        // Any localFieldId outside 0 to 8 is reported as unhandled.
        return false;
    }
    /**
     * Each handler's bit is 1 shifted left by its local field ID; for example, ID 4 gives 0x10 and
     * ID 8 gives 0x100. Only _all is accepted; any other fieldId returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeMicItem0(UserAvatarItemBinding MicItem0, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnlineNum(LayoutPartyGameMicOnlineNumItemBinding OnlineNum, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem2(UserAvatarItemBinding MicItem2, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem3(UserAvatarItemBinding MicItem3, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem4(UserAvatarItemBinding MicItem4, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem5(UserAvatarItemBinding MicItem5, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem6(UserAvatarItemBinding MicItem6, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem7(UserAvatarItemBinding MicItem7, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicItem8(UserAvatarItemBinding MicItem8, int fieldId) {
        if (fieldId == LiveDemoBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each child gets the same owner, so any lifecycle-bound values in the included layouts follow
     * this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        micItem0.setLifecycleOwner(lifecycleOwner);
        micItem1.setLifecycleOwner(lifecycleOwner);
        micItem4.setLifecycleOwner(lifecycleOwner);
        micItem3.setLifecycleOwner(lifecycleOwner);
        micItem6.setLifecycleOwner(lifecycleOwner);
        micItem5.setLifecycleOwner(lifecycleOwner);
        micItem7.setLifecycleOwner(lifecycleOwner);
        micItem2.setLifecycleOwner(lifecycleOwner);
        onlineNum.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because all the view work is handed to the
        // children below.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, inside this pass, rather than
        // waiting for the child's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(micItem0);
        ViewDataBinding.executeBindingsOn(micItem1);
        ViewDataBinding.executeBindingsOn(micItem4);
        ViewDataBinding.executeBindingsOn(micItem3);
        ViewDataBinding.executeBindingsOn(micItem6);
        ViewDataBinding.executeBindingsOn(micItem5);
        ViewDataBinding.executeBindingsOn(micItem7);
        ViewDataBinding.executeBindingsOn(micItem2);
        ViewDataBinding.executeBindingsOn(onlineNum);
    }
}
