/*
 * Binds a header view model and a click listener onto a panel with four clickable
 * LinearLayoutCompat sections and four icons. The view model's manager LiveData is observed as
 * local field 0, and its changes arrive through onFieldChange and set dirty bit 1. A new view
 * model sets bit 2, a new listener sets bit 4, and invalidateAll sets bit 8. executeBindings then
 * rebinds only the groups whose masks hit: bottomPanel visibility for 11, listeners for 12, and
 * the fixed background and icon drawables for 8, which only a full rebind sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.live.demo.databinding.FamilyFragmentRoomSettingBinding;
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class HeaderMenuBinding extends FamilyFragmentRoomSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No id map: mapBindings finds all nine views (slot 0 root, slots 1 to 8) through layout tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView settingIcon;
    @NonNull
    private final ImageView gameIcon;
    @NonNull
    private final ImageView minimizeIcon;
    @NonNull
    private final ImageView leaveIcon;
    /**
     * Bits: 1 manager value, 2 view model, 4 listener, 8 full rebind.
     */
    private long dirtyFlags;

    public HeaderMenuBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includedLayouts, viewIds));
    }

    /**
     * LiveData changes are reported with BR._all; returning true tells ViewDataBinding to schedule
     * a rebind, while false ignores the notice.
     */
    private boolean onChangeManagerLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.FamilyFragmentRoomSettingBinding
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        JoinTeamViewModel joinTeamViewModel = this.mHeaderViewModel;
        View.OnClickListener onClickListener = this.mClickListener;
        int visibility = View.VISIBLE;
        // Mask 11 means the LiveData value, the view model or everything changed; in each case the
        // LiveData is looked up again.
        if ((flags & 11) != 0) {
            LiveData<Boolean> liveData;
            if (joinTeamViewModel != null) {
                liveData = joinTeamViewModel.getManagerLiveData();
            } else {
                liveData = null;
            }
            // Moves the slot 0 observer to the current LiveData, or drops it when there is none,
            // so a replaced view model stops triggering rebinds.
            updateLiveDataRegistration(0, liveData);
            // A missing view model, a missing LiveData or a null value all unbox to false.
            // Example: a value of true keeps bottomPanel VISIBLE, while false or null makes it
            // GONE.
            boolean safeUnbox = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if ((flags & 11) != 0) {
                flags |= safeUnbox ? 32 : 16;
            }
            if (!safeUnbox) {
                visibility = View.GONE;
            }
        }
        // Mask 12 means a new listener or a full rebind; the same listener, possibly null, goes to
        // all four panels.
        if ((12 & flags) != 0) {
            this.leftPanel.setOnClickListener(onClickListener);
            this.centerPanel.setOnClickListener(onClickListener);
            this.rightPanel.setOnClickListener(onClickListener);
            this.bottomPanel.setOnClickListener(onClickListener);
        }
        // Runs only on a full rebind, since bit 8 is set solely by invalidateAll; these
        // backgrounds and drawables do not depend on any variable.
        if ((8 & flags) != 0) {
            ConstraintLayout constraintLayout = this.rootLayout;
            BindingUtils.setCommonBackground(constraintLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(constraintLayout, LiveColors.white_95)), CornerRadius.of(16.0f, 16.0f, 0.0f, 0.0f));
            ImageView imageView = this.settingIcon;
            BindingAdapters.setPressDrawable(imageView, AppCompatResources.getDrawable(imageView.getContext(), LiveDrawables.icon_setting), null);
            ImageView imageView2 = this.gameIcon;
            BindingAdapters.setPressDrawable(imageView2, AppCompatResources.getDrawable(imageView2.getContext(), LiveDrawables.family_setting_game_enter), null);
            ImageView imageView3 = this.minimizeIcon;
            BindingAdapters.setPressDrawable(imageView3, AppCompatResources.getDrawable(imageView3.getContext(), LiveDrawables.icon_minimize), null);
            ImageView imageView4 = this.leaveIcon;
            BindingAdapters.setPressDrawable(imageView4, AppCompatResources.getDrawable(imageView4.getContext(), LiveDrawables.icon_leave), null);
        }
        // Same mask 11 as above, so visibility is applied only when it was recomputed.
        if ((flags & 11) != 0) {
            this.bottomPanel.setVisibility(visibility);
        }
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.FamilyFragmentRoomSettingBinding
    public void setHeaderViewModel(@Nullable JoinTeamViewModel joinTeamViewModel) {
        this.mHeaderViewModel = joinTeamViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.headerViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 8 alone hits masks 11, 12 and 8, so every group is rebound.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the manager LiveData, is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeManagerLiveData((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts the headerViewModel and clickListener ids; any other id returns false as not
        // handled.
        if (BR.headerViewModel == variableId) {
            setHeaderViewModel((JoinTeamViewModel) variable);
        } else if (BR.clickListener != variableId) {
            return false;
        } else {
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    private HeaderMenuBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Panels come from slots 3, 7, 5 and 1; the 1 is the count of observed local fields,
        // matching the single LiveData slot.
        super(dataBindingComponent, view, 1, (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[1]);
        // All bits are set first; invalidateAll then replaces them with 8 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.leftPanel.setTag(null);
        this.centerPanel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingIcon = (ImageView) bindings[2];
        this.settingIcon.setTag(null);
        this.gameIcon = (ImageView) bindings[4];
        this.gameIcon.setTag(null);
        this.minimizeIcon = (ImageView) bindings[6];
        this.minimizeIcon.setTag(null);
        this.leaveIcon = (ImageView) bindings[8];
        this.leaveIcon.setTag(null);
        this.rightPanel.setTag(null);
        this.bottomPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
