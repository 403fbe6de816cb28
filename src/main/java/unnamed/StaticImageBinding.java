/*
 * Data binding for a single image whose source follows the item's observable enabled flag. setItem
 * marks bit 0x2, a change of the flag marks 0x1 through onFieldChange, and 0x4 marks a full
 * rebind. executeBindings then picks one of two image strings and binds it with bindRtlImage.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.databinding.ItemImageBinding;

public class StaticImageBinding extends ItemImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id. The one slot given to mapBindings holds the image.
        sViewsWithIds = null;
    }

    public StaticImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StaticImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, index 0, which executeBindings fills with
        // item.enabled.
        super(bindingComponent, root, 1
            , (SimpleDraweeView) bindings[0]
            );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((LiveRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LiveRoomViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean object, int fieldId) {
        // ObservableBoolean.set notifies with _all, which marks the flag dirty; any other field id
        // is ignored.
        if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomViewModel item = this.item;
        String androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlagInt0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlag = false;
        ObservableBoolean itemEnabled = null;

        // 0x7 covers all three bits, so a flag change, a new item or a full rebind each recompute
        // the image.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.getEnabled();
                }
                // Points the slot 0 observer at the current ObservableBoolean, or drops it when
                // that is null. Later changes of this flag then reach onFlagChanged, and a
                // replaced item's flag no longer does.
                updateRegistration(0, itemEnabled);

                // A null item or a null flag leaves the value false.
                if (itemEnabled != null) {
                    // read item.enabled.get()
                    androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlag = itemEnabled.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlag) {
                            // 0x10 and 0x8 are set only on the local copy to record the branch
                            // taken, and nothing later in this method reads them.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

            // Example: setItem with enabled true gives flags 0x2, which falls inside 0x7, so the
            // first string is chosen. A later enabled.set(false) marks 0x1 and switches the image
            // to the second literal.
            androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlagInt0 = (androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlag) ? "https://images.example/obj/cc25bc4a9b876d1046fbdf427f79978d.png" : "";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            utils.ViewExtensionsKt.bindRtlImage(this.image, androidxDatabindingViewDataBindingSafeUnboxItemEnabledGetFlagInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
