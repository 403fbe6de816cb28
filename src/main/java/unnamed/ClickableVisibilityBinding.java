/*
 * Binds a sticker item whose only view is an icon ImageView. The icon gets its click listener from
 * clickListener and its visibility from stickerInfo.getSelected(). The setters and the observed
 * selected flag set bits in dirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits under the lock and updates only the icon properties whose bits are set. The
 * icon is VISIBLE while the ObservableBoolean holds true, and GONE when it holds false or when
 * stickerInfo or selected is null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.StickerItemBinding;

public class ClickableVisibilityBinding extends StickerItemBinding {

    /**
     * Null, so mapBindings gets no included layouts and no id table, and only views tagged for
     * binding are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // state
    private long dirtyFlags = -1L;

    public ClickableVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to super is the count of local observable fields, and slot 0 is used for
        // stickerInfo.selected in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[0]
            );
        // initialize
        this.icon.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings sets both the listener and
        // the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks that executeBindings tests (0xb and 0xc), so every
                // icon update runs.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stickerInfo == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setStickerInfo((LiveRoomViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStickerInfo(@Nullable LiveRoomViewModel StickerInfo) {
        this.stickerInfo = StickerInfo;
        synchronized(this) {
            // 0x2 falls inside mask 0xb only, so a new stickerInfo makes the next bind re-read
            // selected and re-register its observer.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stickerInfo);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x4 falls inside mask 0xc only, so changing the listener leaves visibility
            // untouched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the ObservableBoolean registered by updateRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onChangeStickerInfoVisibilitySelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStickerInfoVisibilitySelected(androidx.databinding.ObservableBoolean StickerInfoVisibilitySelected, int fieldId) {
        // Only a change notified with BR._all marks the binding dirty; any other field id returns
        // false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flags: 0x1L selected state, 0x2L sticker info, 0x4L click listener, 0x8L full rebind
    @Override
    protected void executeBindings() {
        // Copying and then clearing under the lock means a change that arrives during binding sets
        // fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelected = false;
        LiveRoomViewModel StickerInfo = this.stickerInfo;
        android.view.View.OnClickListener ClickListener = this.clickListener;
        androidx.databinding.ObservableBoolean StickerInfoVisibilitySelected = null;
        int androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelectedViewVISIBLEViewGONE = 0;

        // 0xb is 0x1, 0x2 and 0x8 combined: selected changed, a new stickerInfo, or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {



                if (StickerInfo != null) {
                    // read stickerInfo.selected
                    StickerInfoVisibilitySelected = StickerInfo.getSelected();
                }
                // When stickerInfo or its selected is null, null is registered in slot 0, which
                // replaces whatever object was observed there before.
                updateRegistration(0, StickerInfoVisibilitySelected);


                if (StickerInfoVisibilitySelected != null) {
                    // read stickerInfo.selected.get()
                    androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelected = StickerInfoVisibilitySelected.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // visible when selected, gone otherwise
                androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelectedViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is 0x4 and 0x8 combined: listener changed or full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            this.icon.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // For example, after setStickerInfo alone dirtyFlags is 0x2. 0x2 & 0xb is nonzero, so
            // the visibility is updated, but 0x2 & 0xc is 0, so the listener is not reapplied.
            this.icon.setVisibility(androidXDatabindingViewDataBindingSafeUnboxKStickerInfoVisibilitySelectedViewVISIBLEViewGONE);
        }
    }
}
