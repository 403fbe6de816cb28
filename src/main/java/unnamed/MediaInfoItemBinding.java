/*
 * Binds one MediaInfo to a media picker cell: the cover's enabled state, the selection icon and
 * number, the crop-area visibility and a duration label. Changes arrive through setMediaInfo or
 * through four observables of the info, and each sets its own bit in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, re-reads only the values whose masks are hit, and
 * then pushes them to the views. The constructor maps six views from the root and ends with
 * invalidateAll, so the first pass binds everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.databinding.MediaPickerItemBinding;
import com.netease.appcommon.picker.meta.MediaInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class MediaInfoItemBinding extends MediaPickerItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 disable, 0x2 selected, 0x4 forCrop, 0x8 selected number, 0x10 the MediaInfo
     * itself, 0x20 full invalidation. The starting value of -1 marks every bit as pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public MediaInfoItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only the all-properties field id marks bit 0x1; any other id is ignored and reported as not
     * handled.
     */
    private boolean onBoolean0Changed(ObservableBoolean b, int fieldId) {
        if (fieldId == BindingKeys._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBoolean2Changed(ObservableBoolean b, int fieldId) {
        if (fieldId == BindingKeys._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBoolean1Changed(ObservableBoolean b, int fieldId) {
        if (fieldId == BindingKeys._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIntChanged(ObservableInt i, int fieldId) {
        if (fieldId == BindingKeys._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every view update is guarded by a mask that joins its own observable bit with 0x10 and 0x20.
     * Replacing the info or invalidating therefore refreshes every view, while a single observable
     * change refreshes only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long oldFlags;
        synchronized (this) {
            oldFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for a later pass and is not lost.
            mDirtyFlags = 0L;
        }
        MediaInfo info = this.mMediaInfo;
        boolean visible = false;
        boolean enable = false;
        int selectVis = 0;
        int typeVis = 0;
        int cropVis = 0;
        String selectPosition = null;
        String durationStr = null;
        if ((0x3fL & oldFlags) != 0) {
            if ((0x31L & oldFlags) != 0) {
                ObservableBoolean disable = info != null ? info.getDisable() : null;
                // Slot 0 moves its listener to the current disable observable, which matches
                // onFieldChange case 0; a null info or observable leaves the cover enabled.
                updateRegistration(0, disable);
                enable = !(disable != null ? disable.get() : false);
            }
            if ((0x32L & oldFlags) != 0) {
                ObservableBoolean selected = info != null ? info.getSelected() : null;
                updateRegistration(1, selected);
                // A null info or observable counts as not selected, which hides the number.
                visible = selected != null ? selected.get() : false;
                if (((0x32L & oldFlags) != 0)) {
                    if (visible) {
                        oldFlags |= 0x200L;
                    } else {
                        oldFlags |= 0x100L;
                    }
                }
                selectVis = visible ? View.VISIBLE : View.GONE;
            }
            if ((0x30L & oldFlags) != 0) {
                long videoDuration = 0;
                int type = 0;
                if (info != null) {
                    videoDuration = info.getVideoDuration();
                    type = info.getType();
                }
                // Integer division by 1000 truncates, so 65999 becomes 65 before formatting.
                videoDuration = videoDuration / 1000L;
                // Only type 1002 shows the duration label; every other type hides it, including
                // the 0 used for a null info.
                boolean isVideo = type == 1002;
                if (((0x30L & oldFlags) != 0)) {
                    if (isVideo) {
                        oldFlags |= 0x80L;
                    } else {
                        oldFlags |= 0x40L;
                    }
                }
                durationStr = TimeFormatter2.formatDuration(videoDuration);
                typeVis = isVideo ? View.VISIBLE : View.GONE;
            }
            if ((0x34L & oldFlags) != 0) {
                ObservableBoolean forCrop = info != null ? info.getForCrop() : null;
                updateRegistration(2, forCrop);
                boolean cropping = forCrop != null ? forCrop.get() : false;
                if (((0x34L & oldFlags) != 0)) {
                    if (cropping) {
                        oldFlags |= 0x800L;
                    } else {
                        oldFlags |= 0x400L;
                    }
                }
                // The visibility is inverted: a cropping item hides the select area, and null
                // shows it.
                cropVis = cropping ? View.GONE : View.VISIBLE;
            }
            if ((0x38L & oldFlags) != 0) {
                ObservableInt selectNum = info != null ? info.getSelectedNum() : null;
                updateRegistration(3, selectNum);

                // A missing counter is shown as the text "0".
                int selectNumValue = selectNum != null ? selectNum.get() : 0;
                selectPosition = String.valueOf(selectNumValue);
            }
        }
        if ((0x32L & oldFlags) != 0) {
            ViewBindingAdaptersKt.bindSelected(this.selectIcon, visible);
            this.selectNumber.setVisibility(selectVis);
        }
        if ((0x38L & oldFlags) != 0) {
            TextViewBindingAdapter.setText(this.selectNumber, selectPosition);
        }
        if ((0x31L & oldFlags) != 0) {
            ViewBindingAdaptersKt.bindEnabled(this.cover, enable);
        }
        if ((0x34L & oldFlags) != 0) {
            this.selectArea.setVisibility(cropVis);
        }
        if ((0x30L & oldFlags) != 0) {
            TextViewBindingAdapter.setText(this.duration, durationStr);
            this.duration.setVisibility(typeVis);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 is enough, because every mask in executeBindings includes it. The
            // other pending bits it drops are covered by that full pass.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public void setMediaInfo(@Nullable MediaInfo info) {
        this.mMediaInfo = info;
        synchronized (this) {
            // Bit 0x10 is OR-ed in so that pending observable bits survive; the rebind re-reads
            // the new info and re-registers its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingKeys.mediaInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration slots: 0 disable, 1 selected, 2 forCrop, 3
        // selected number. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onBoolean0Changed((ObservableBoolean) object, fieldId);
            case 1:
                return onBoolean1Changed((ObservableBoolean) object, fieldId);
            case 2:
                return onBoolean2Changed((ObservableBoolean) object, fieldId);
            case 3:
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only the mediaInfo id is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        if (BindingKeys.mediaInfo == variableId) {
            setMediaInfo((MediaInfo) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    private MediaInfoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The six mapped views are indexed as 0 root layout, 1 cover, 2 select area, 3 select
        // icon, 4 select number and 5 duration; the 4 passed to super is the number of observable
        // slots.
        super(component, root, 4, (ImageView) bindings[3], (TextView) bindings[4],
                (CommonSimpleDraweeView) bindings[1], (FrameLayout) bindings[2], (AppCompatTextView) bindings[5]);
        this.selectIcon.setTag(null);
        this.selectNumber.setTag(null);
        this.cover.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectArea.setTag(null);
        this.duration.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x20 and schedules the first full bind.
        invalidateAll();
    }
}
