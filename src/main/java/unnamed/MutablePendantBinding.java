/*
 * Binds a pendant layout. The title shows the remaining time of the view model's current task. The
 * reward text shows its coins, or its points when the profile's isRealFemale is true. The
 * container takes the click listener. Setters and the task LiveData set bits in mDirtyFlags and
 * request a rebind, and executeBindings then consumes the bits and updates only the views whose
 * inputs changed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.databinding.RemainTaskPluginBinding;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel;
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask;
import com.netease.cloudmusic.utils.BindingUtils;

public class MutablePendantBinding extends RemainTaskPluginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView rewardText;

    /**
     * Bits: 0x1 task LiveData, 0x2 profile, 0x4 view model, 0x8 click listener and 0x10 full
     * refresh. 0x20 and 0x40 are set only on the local copy, to record whether coins or points
     * were chosen.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon view is mapped by its id into slot 3. It is passed to the base class, but
        // nothing is bound to it here.
        sViewsWithIds.put(ViewIds5.icon, 3);
    }

    public MutablePendantBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private MutablePendantBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single LiveData registered in slot
        // 0.
        super(component, root, 1, (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.rewardText = (TextView) bindings[1];
        this.rewardText.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the task bit only for a whole-object change (_all). Any other field id returns false.
     */
    private boolean onRemainTaskChanged(MutableLiveData<RemainTask> remainTask, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRemainTaskChanged((MutableLiveData<RemainTask>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }

    @Override
    public void setPendantViewModel(@Nullable MutablePendantViewModel pendantViewModel) {
        this.pendantViewModel = pendantViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.pendantViewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // The listener is announced under the onClick id, which setVariable also uses to route it
        // here.
        notifyPropertyChanged(BindingIds.onClick);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.profile == variableId) {
            setProfile((Profile) variable);
        } else if (BindingIds.pendantViewModel == variableId) {
            setPendantViewModel((MutablePendantViewModel) variable);
        } else {
            if (BindingIds.onClick != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
        }
        return true;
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
            // 0x10 alone suffices, because every mask tested in executeBindings contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Profile profile = this.profile;
        MutablePendantViewModel pendantViewModel = this.pendantViewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean profileIsRealFemale = false;
        // Checked whenever the reward text may change (0x17). It records 0x40 for points or 0x20
        // for coins, and a null profile counts as not real female.
        if ((dirtyFlags & 0x17L) != 0) {
            if (profile != null) {
                profileIsRealFemale = profile.isRealFemale();
            }
            if (profileIsRealFemale) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        LiveData remainTask = null;
        RemainTask remainTaskValue = null;
        String remainTimeText = null;
        // Runs on full refresh, view model or task change. A missing view model, LiveData or value
        // passes 0 ms to the formatter.
        if ((dirtyFlags & 0x15L) != 0) {
            if (pendantViewModel != null) {
                remainTask = pendantViewModel.getRemainTaskLiveData();
            }
            // Registers the current LiveData in slot 0, so its value changes come back through
            // onRemainTaskChanged.
            updateLiveDataRegistration(0, remainTask);
            if (remainTask != null) {
                remainTaskValue = (RemainTask) remainTask.getValue();
            }
            remainTimeText = TimeFormatter.formatRemainTime(remainTaskValue != null ? remainTaskValue.getRemainMills() : 0L);
        }
        String coinsText = null;
        String pointsText = null;
        // Always entered when 0x17 matched, because that step set 0x20 or 0x40. It rereads the
        // task when the time step was skipped, for example after only a profile change.
        if ((dirtyFlags & 0x60L) != 0) {
            if (pendantViewModel != null) {
                remainTask = pendantViewModel.getRemainTaskLiveData();
            }
            updateLiveDataRegistration(0, remainTask);
            if (remainTask != null) {
                remainTaskValue = (RemainTask) remainTask.getValue();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                String coin = String.valueOf(remainTaskValue != null ? remainTaskValue.getCoin() : 0);
                // Only the string the profile selects is built. A missing task shows 0 coins or 0
                // points.
                coinsText = this.rewardText.getResources().getString(StringIds.common_coins, coin);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                String credit = String.valueOf(remainTaskValue != null ? remainTaskValue.getCredit() : 0);
                pointsText = this.rewardText.getResources().getString(StringIds.common_points, credit);
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.rewardText, profileIsRealFemale ? pointsText : coinsText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These backgrounds depend on no variable, so they are drawn only on a full refresh.
            // The reward text gets a two-colour gradient and the title a solid colour, both with
            // corner radius 30.
            BindingUtils.setCommonBackground(this.rewardText, ShapeDsl.gradientColors(ViewDataBinding.getColorFromResource(this.rewardText, ColorIds.k2_begin), ViewDataBinding.getColorFromResource(this.rewardText, ColorIds.k2_end)), ShapeDsl.cornerRadius(30.f));
            BindingUtils.setCommonBackground(this.title, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.title, ColorIds.black_30)), ShapeDsl.cornerRadius(30.f));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 means full refresh or a new click listener.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, remainTimeText);
        }
    }
}
