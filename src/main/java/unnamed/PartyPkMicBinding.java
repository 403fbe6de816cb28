/*
 * Binds a horizontally scrolling row of eight mic item layouts and one online-count layout, all
 * included inside a LinearLayout. The class owns no variables of its own. Its job is to forward
 * the data-binding lifecycle to those nine child bindings. A child reporting a whole-binding
 * change sets one bit in dirtyFlags, and invalidateAll sets a separate bit of its own.
 * executeBindings clears the flags and runs every child's pending bindings, so the children must
 * be registered with setContainedBinding in the constructor before their changes can reach
 * onFieldChange.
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

import com.netease.cloudmusic.live.demo.databinding.HorizontalScrollBinding;
import com.netease.cloudmusic.live.demo.databinding.PartyMicItemBinding;
import com.netease.cloudmusic.live.demo.databinding.PartyMicOnlineNumBinding;

public class PartyPkMicBinding extends HorizontalScrollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // There are eleven binding slots. Slot 0 is the scroll view root and slot 1 is the
        // LinearLayout. The includes declared here fill slots 2 to 9 with mic item layouts and
        // slot 10 with the online-count layout, all nested in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_item", "layout_party_pk_mic_online_num_item"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_item, LayoutIds.layout_party_pk_mic_online_num_item});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are bound by id alone, so mapBindings fills only the slots described by
        // sIncludes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each child has one bit: local field n sets bit 1 << n, from 0x1 to 0x100, and 0x200 marks a
     * full invalidate. The field starts with all bits set until the constructor's invalidateAll
     * replaces it with 0x200.
     */
    private long dirtyFlags = -1L;
    public PartyPkMicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PartyPkMicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields, one per included binding, matching cases 0
        // to 8 in onFieldChange. Slot 10 and slots 2 to 9 go to the superclass in the order its
        // constructor expects.
        super(bindingComponent, root, 9
            , (HorizontalScrollView) bindings[0]
            , (PartyMicOnlineNumBinding) bindings[10]
            , (PartyMicItemBinding) bindings[2]
            , (PartyMicItemBinding) bindings[3]
            , (PartyMicItemBinding) bindings[4]
            , (PartyMicItemBinding) bindings[5]
            , (PartyMicItemBinding) bindings[6]
            , (PartyMicItemBinding) bindings[7]
            , (PartyMicItemBinding) bindings[8]
            , (PartyMicItemBinding) bindings[9]
            );
        // Removes the tags that mapBindings used to find these two views.
        this.scrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Registers each included binding as contained in this one, so a child's rebind requests
        // are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.header);
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        setContainedBinding(this.item3);
        setContainedBinding(this.item4);
        setContainedBinding(this.item5);
        setContainedBinding(this.item6);
        setContainedBinding(this.item7);
        setContainedBinding(this.item8);
        setRootTag(root);
        // Schedules the first bind. It must come after the children are registered, because
        // invalidateAll touches every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 sits above the nine child bits. It only keeps hasPendingBindings true
                // until the next executeBindings, which reads no bits.
                dirtyFlags = 0x200L;
        }
        // The children are invalidated too, because executeBindingsOn does work only for a child
        // that has pending bindings.
        item1.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        item5.invalidateAll();
        item6.invalidateAll();
        item7.invalidateAll();
        item8.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any own bit is set or any child still has work. Own flags are checked
        // first, and the checks stop at the first true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        if (item5.hasPendingBindings()) {
            return true;
        }
        if (item6.hasPendingBindings()) {
            return true;
        }
        if (item7.hasPendingBindings()) {
            return true;
        }
        if (item8.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner to all nine children, so the LiveData they observe is tied to the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
        item3.setLifecycleOwner(lifecycleOwner);
        item4.setLifecycleOwner(lifecycleOwner);
        item5.setLifecycleOwner(lifecycleOwner);
        item6.setLifecycleOwner(lifecycleOwner);
        item7.setLifecycleOwner(lifecycleOwner);
        item8.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 8 names one of the nine observed children. Any id outside that range
        // returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onMicItem0Changed((PartyMicItemBinding) object, fieldId);
            case 1 :
                return onOnlineNumChanged((PartyMicOnlineNumBinding) object, fieldId);
            case 2 :
                return onMicItem2Changed((PartyMicItemBinding) object, fieldId);
            case 3 :
                return onMicItem3Changed((PartyMicItemBinding) object, fieldId);
            case 4 :
                return onMicItem4Changed((PartyMicItemBinding) object, fieldId);
            case 5 :
                return onMicItem5Changed((PartyMicItemBinding) object, fieldId);
            case 6 :
                return onMicItem6Changed((PartyMicItemBinding) object, fieldId);
            case 7 :
                return onMicItem7Changed((PartyMicItemBinding) object, fieldId);
            case 8 :
                return onMicItem8Changed((PartyMicItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only a change of the whole child binding, where fieldId is
     * BindingIds._all. Any narrower fieldId returns false and sets nothing. Local field n sets bit
     * 1 << n, so field 1 here sets 0x2 and field 5 below sets 0x20.
     */
    private boolean onOnlineNumChanged(PartyMicOnlineNumBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem0Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem4Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem5Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem2Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem3Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem7Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem8Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onMicItem6Changed(PartyMicItemBinding ___binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset without being read, so every child is executed whichever bit
            // triggered the pass. A child with nothing pending does no work.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(item1);
        executeBindingsOn(item2);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
        executeBindingsOn(item5);
        executeBindingsOn(item6);
        executeBindingsOn(item7);
        executeBindingsOn(item8);
        executeBindingsOn(header);
    }
}
