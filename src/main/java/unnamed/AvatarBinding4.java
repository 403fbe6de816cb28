/*
 * Binds a member view model and a click listener onto one AvatarImage view. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the lock, then reapplies only the parts whose bits are
 * set. Bit 0x1 marks the mic seats field, 0x2 the invite list field, 0x4 the member, 0x8 the click
 * listener and 0x10 a full invalidation. The two observable fields occupy registration slots 0 and
 * 1, and onFieldChange maps those slots back to bits 0x1 and 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.AvatarClickBinding;

public class AvatarBinding4 extends AvatarClickBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with the single
     * full-invalidation bit 0x10.
     */
    private long mDirtyFlags = -1L;
    public AvatarBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, the avatar root view at index 0, with no includes or id
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AvatarBinding4(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The 2 is the number of observable-field slots, matching the two updateRegistration calls
        // in executeBindings.
        super(bindingComponent, root, 2
                , (AvatarImage) bindings[0]
        );
        // Clears the binding tag the layout put on the view; setRootTag then tags the root with
        // this binding instead.
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are discarded; 0x10 alone matches every
            // mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        // An unknown id leaves all state untouched and reports false.
        if (BindingIds.member == variableId) {
            setMember((LiveRoomViewModel) variable);
        } else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable LiveRoomViewModel Model) {
        this.mMember = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.member);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMicSeats((ObservableString) object, fieldId);
            case 1 :
                return onChangeModelInviteList((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMicSeats(ObservableString ObjectModelMicSeats, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the field dirty; any other property id
        // is reported as unhandled.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelInviteList(ObservableString ObjectModelInviteList, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by setters during this pass
            // survive and cause a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelMicSeats = null;
        LiveRoomViewModel Model = this.mMember;
        String modelInviteList = null;
        View.OnClickListener ClickListener = this.mClickListener;

        // 0x17 is the union of the two field masks below, so the model is read only when a field,
        // the member or a full invalidation is dirty.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 = 0x10 | 0x4 | 0x1, so this runs on a full invalidation, a new member or a mic
            // seats change. Example: after only setClickListener, flags are 0x8 and this block is
            // skipped.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField modelMicSeats2 = null;
                if (Model != null) {
                    modelMicSeats2 = Model.getMicSeats();
                }
                // Re-registers slot 0 on the current field, or unregisters it when the model or
                // field is null, so later changes reach onFieldChange case 0.
                updateRegistration(0, modelMicSeats2);

                if (modelMicSeats2 != null) {
                    modelMicSeats = (String) modelMicSeats2.get();
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField modelInviteList2 = null;
                if (Model != null) {
                    modelInviteList2 = Model.getInviteList();
                }
                updateRegistration(1, modelInviteList2);

                if (modelInviteList2 != null) {
                    modelInviteList = (String) modelInviteList2.get();
                }
            }
        }
        // 0x18 = 0x10 | 0x8, so the listener is reapplied on a full invalidation or any new click
        // listener, including null.
        if ((dirtyFlags & 0x18L) != 0) {
            this.avatar.setOnClickListener(ClickListener);
        }
        // With no model or field the string stays null and is still handed to the adapter.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, modelMicSeats);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, modelInviteList, true);
        }
    }
}
