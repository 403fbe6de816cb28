/*
 * Binds one CommonSimpleDraweeView, the root view cover, from a LiveRoomViewModel and a Float
 * scale. The image URL comes from getRankList(). The view shows only when scale exceeds 50,
 * getMuted() is not true, getCount() equals 3 and the URL is non-empty. Setters and observable
 * callbacks set dirty bits: 0x1 rank list, 0x2 count, 0x4 muted, 0x8 view model, 0x10 scale, 0x20
 * invalidateAll. executeBindings takes a snapshot of the bits, clears them, and evaluates the
 * conditions as a chain, registering each observable only when its step is reached.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.UserCoverBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class ProgressBinding extends UserCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped: the single bindings slot is the tagged root view.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    /**
     * Handles local id 0, the rank-list field. Only a change to its value property marks bit 0x1;
     * other property ids return false.
     */
    private boolean onChangeViewModel(ObservableString viewModel, int fieldId) {
        if (fieldId == BindingIds.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 2, the muted flag, by marking bit 0x4.
     */
    private boolean onChangeObservableBoolean(ObservableBoolean mutedIsEmptyObservableIteratorRankList, int fieldId) {
        if (fieldId == BindingIds.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 1, the count, by marking bit 0x2.
     */
    private boolean onChangeObservableInt(ObservableInt observableInt, int fieldId) {
        if (fieldId == BindingIds.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserInfo(@Nullable LiveRoomViewModel viewModel) {
        // Bit 0x8 lies in both 0x29 and 0x3f, so a new view model recomputes both the URL and the
        // visibility.
        this.userInfo = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setScale(@Nullable Float scale) {
        // Bit 0x10 lies only in 0x3f, so the visibility is recomputed but the image source is not
        // set again.
        this.scale = scale;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.scale);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRoomViewModel userInfo = this.userInfo;
        java.lang.Float scale = this.scale;
        int coverVisibility = 0;
        ObservableField coverField;
        java.lang.String coverUrl;
        // 0x29 covers rank list, view model and invalidateAll. When only scale, muted or count
        // changed, the URL stays null here and setDraweeSrc is skipped.
        if ((dirtyFlags & 0x29L) != 0) {
            if (userInfo != null) {
                    // read userInfo.getRankList()
                    coverField = userInfo.getRankList();
            }
            else {
                    coverField = null;
            }
            // Registers the field under local id 0 so its value changes come back through
            // onFieldChange; a null field clears that slot.
            updateRegistration(0, coverField);
            if (coverField != null) {
                    // read userInfo.getRankList().get()
                    coverUrl = (java.lang.String) coverField.get();
            }
            else {
                    coverUrl = null;
            }
        }
        else {
                coverField = null;
                coverUrl = null;
        }
        boolean largeScale;
        // safeUnbox maps a null scale to 0. A scale of 60 sets 0x200, but 50 sets 0x100, because
        // the test is strictly greater.
        if ((dirtyFlags & 0x3fL) != 0) {
                // read (scale) > (50.0f)
                largeScale = ViewDataBinding.safeUnbox(scale) > 50.0F;
            if((dirtyFlags & 0x3fL) != 0) {
                if(largeScale) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
                largeScale = false;
        }
        boolean notMuted;
        // The muted flag is read and registered as local id 2 only after the scale test passed. A
        // null muted object counts as not muted.
        if ((dirtyFlags & 0x200L) != 0) {
                ObservableBoolean muted;
            if (userInfo != null) {
                    // read userInfo.getMuted()
                    muted = userInfo.getMuted();
            }
            else {
                    muted = null;
            }
            updateRegistration(2, muted);
                // read !userInfo.getMuted().get()
                notMuted = !(muted != null ? muted.get() : false);
        }
        else {
                notMuted = false;
        }
        // notMuted survives only if largeScale is true, and the result selects 0x800 or 0x400 for
        // the next step.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!largeScale) {
                    notMuted = false;
            }
            if((dirtyFlags & 0x3fL) != 0) {
                if(notMuted) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        else {
                notMuted = false;
        }
        boolean stateReady;
        // The count is read and registered as local id 1 only on the 0x800 path. A null count
        // reads as 0, which fails the equals-3 test.
        if ((dirtyFlags & 0x800L) != 0) {
                ObservableInt state;
            if (userInfo != null) {
                    // read userInfo.getCount()
                    state = userInfo.getCount();
            }
            else {
                    state = null;
            }
            updateRegistration(1, state);
                // read userInfo.getCount().get() == 3
                stateReady = (state != null ? state.get() : 0) == 3;
        }
        else {
                stateReady = false;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!notMuted) {
                    stateReady = false;
            }
            if((dirtyFlags & 0x3fL) != 0) {
                if(stateReady) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
                stateReady = false;
        }
        boolean hasCover;
        // The URL is read again on the 0x2000 path, because the first block leaves coverField and
        // coverUrl null when 0x29 was clear. A null or empty URL leaves hasCover false.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (userInfo != null) {
                    coverField = userInfo.getRankList();
            }
            updateRegistration(0, coverField);
            if (coverField != null) {
                    coverUrl = (java.lang.String) coverField.get();
            }
                // read !TextUtils.isEmpty(userInfo.getRankList().get())
                hasCover = !TextUtils.isEmpty(coverUrl);
        }
        else {
                hasCover = false;
        }
        // Example: scale 60, muted false, count 3 and a non-empty URL give hasCover true, so
        // coverVisibility stays 0 (View.VISIBLE). Count 2 instead stops at stateReady, and the
        // cover becomes GONE.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (!stateReady) {
                    hasCover = false;
            }
            if((dirtyFlags & 0x3fL) != 0) {
                if(hasCover) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (!hasCover) {
                    // Any failed test leaves hasCover false and hides the cover.
                    coverVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // The source is set whenever 0x29 was dirty, whatever the visibility result.
            BindingAdapters.setDraweeSrc(this.cover, coverUrl);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            this.cover.setVisibility(coverVisibility);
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
                // 0x20 belongs to both 0x29 and 0x3f, so a full invalidate rebinds both source and
                // visibility.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 rank list, 1 count, 2 muted. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableString) object, fieldId);
            case 1 :
                return onChangeObservableInt((ObservableInt) object, fieldId);
            case 2 :
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
          // Accepts only the viewModel and scale ids, with values cast to LiveRoomViewModel or
          // Float. Other ids return false.
          if (BindingIds.viewModel == variableId) {
                setUserInfo((LiveRoomViewModel) value);
        }
        else if (BindingIds.scale == variableId) {
                setScale((java.lang.Float) value);
        }
          else {
                variableSet = false;
            }
            return variableSet;
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
           ) {
        // 3 is the number of observable slots used by updateRegistration.
        super(bindingComponent, root, 3
            , (CommonSimpleDraweeView) bindings[0]
            );
        this.cover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
