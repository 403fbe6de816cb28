/*
 * A data binding class for a team chat action bar of five icons in a FlexboxLayout. It binds three
 * variables, a team input view model, a member detail view model and a click listener, and
 * observes two LiveData values taken from them. Each setter or LiveData change sets a dirty bit.
 * executeBindings reads and clears the bits, then reruns only the blocks whose mask matches. The
 * blocks pick the setting icon from a count state, show or hide the remove and exit icons by role,
 * and attach one shared click listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.TeamActionBarBinding;
import com.netease.bae.message.impl.team.meta.TeamDetailMeta;
import com.netease.bae.message.impl.team.vm.TeamInputViewModel;
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel;

public class TeamChatBarBinding extends TeamActionBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FlexboxLayout mboundView0;
    // variables
    private DelegatingClickListener mClickListenerV;

    public TeamChatBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root FlexboxLayout at 0 and the five icons at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeamChatBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching registration indexes 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            );
        this.addIcon.setTag(null);
        this.removeIcon.setTag(null);
        this.settingIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.exitIcon.setTag(null);
        this.mboundView0 = (FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * setValue returns null for a null listener, so views get no listener at all instead of a
     * wrapper around null. onClick forwards the clicked view unchanged.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        private View.OnClickListener value;
        public DelegatingClickListener setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Bit 0x1 marks the detail LiveData, 0x2 the count LiveData, 0x4 teamViewModel, 0x8
     * memberViewModel, 0x10 clickListener and 0x20 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, namely 0x26, 0x29 and
                // 0x30, so a full invalidation reruns every block.
                mDirtyFlags = 32L;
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
        // Unknown ids return false so the caller can tell that the variable doesn't belong to this
        // layout.
        if (BR.teamViewModel == variableId) {
            setTeamViewModel((TeamInputViewModel) variable);
        }
        else if (BR.memberViewModel == variableId) {
            setMemberViewModel((TeamMessageDetailViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeamViewModel(@Nullable TeamInputViewModel TeamViewModel) {
        this.teamViewModel = TeamViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0x26, so the setting icon is re-evaluated from the new model's
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.teamViewModel);
        super.requestRebind();
    }
    @Override
    public void setMemberViewModel(@Nullable TeamMessageDetailViewModel MemberViewModel) {
        this.memberViewModel = MemberViewModel;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x29, so role visibility is recomputed from the new model's
            // detail LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.memberViewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10 falls in mask 0x30, so all five icons receive the new listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the slots that executeBindings registers for the detail and
        // count LiveData.
        switch (localFieldId) {
            case 0 :
                return onTeamDetailChanged((LiveData<TeamDetailMeta>) object, fieldId);
            case 1 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTeamDetailChanged(LiveData<TeamDetailMeta> TeamDetail, int fieldId) {
        // Only a change reported as BR._all marks the field dirty and returns true to ask for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change arriving during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamInputViewModel teamViewModel = this.teamViewModel;
        TeamMessageDetailViewModel memberViewModel = this.memberViewModel;
        View.OnClickListener clickListener = this.clickListener;
        Drawable settingIconDrawable = null;
        int removeIconVisibility = 0;
        int exitIconVisibility = 0;
        DelegatingClickListener clickListenerDelegate = null;

        // Mask 0x26 matches a count LiveData change, a new teamViewModel or a full invalidation.
        if ((dirtyFlags & 0x26L) != 0) {
            LiveData<Integer> teamViewModelCount = null;
            if (teamViewModel != null) {
                teamViewModelCount = teamViewModel.getDistinctState();
            }
            // This registers slot 1 on the current LiveData, replacing any earlier one, so later
            // count changes call onCountChanged.
            updateLiveDataRegistration(1, teamViewModelCount);
            // state 2 shows the keyboard icon, any other state the emoji icon
            boolean isStateTwo = ViewDataBinding.safeUnbox(
                    teamViewModelCount != null ? teamViewModelCount.getValue() : null) == 2;
            if ((dirtyFlags & 0x26L) != 0) {
                dirtyFlags |= isStateTwo ? 0x80L : 0x40L;
            }
            settingIconDrawable = AppCompatResources.getDrawable(settingIcon.getContext(),
                    isStateTwo ? DrawableIds2.icon_message_keyboard_32 : DrawableIds2.icon_input_emoji_32);
        }
        // Mask 0x29 matches a detail LiveData change, a new memberViewModel or a full
        // invalidation.
        if ((dirtyFlags & 0x29L) != 0) {
            LiveData<TeamDetailMeta> memberViewModelDetailInfo = null;
            if (memberViewModel != null) {
                memberViewModelDetailInfo = memberViewModel.getDetailInfoLive();
            }
            // Slot 0 is re-registered so that later detail changes call onTeamDetailChanged.
            updateLiveDataRegistration(0, memberViewModelDetailInfo);
            TeamDetailMeta teamDetail = null;
            if (memberViewModelDetailInfo != null) {
                teamDetail = memberViewModelDetailInfo.getValue();
            }
            String userRoleStr = null;
            if (teamDetail != null) {
                userRoleStr = teamDetail.getUserRoleStr();
            }
            boolean isRole300 = false;
            boolean isRole200 = false;
            // Roles are compared as exact strings. "300" shows only the remove icon and "200" only
            // the exit icon, while any other or null role hides both.
            if (userRoleStr != null) {
                isRole300 = userRoleStr.equals("300");
                isRole200 = userRoleStr.equals("200");
            }
            if ((dirtyFlags & 0x29L) != 0) {
                dirtyFlags |= isRole300 ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                dirtyFlags |= isRole200 ? 0x800L : 0x400L;
            }
            removeIconVisibility = isRole300 ? View.VISIBLE : View.GONE;
            exitIconVisibility = isRole200 ? View.VISIBLE : View.GONE;
        }
        // Mask 0x30 matches a new listener or a full invalidation. A null listener leaves the
        // delegate null, which clears every icon's listener below.
        if ((dirtyFlags & 0x30L) != 0 && clickListener != null) {
            if (mClickListenerV == null) {
                mClickListenerV = new DelegatingClickListener();
            }
            clickListenerDelegate = mClickListenerV.setValue(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // All five icons share one listener, which tells clicks apart by the view passed
                // in.
                this.addIcon.setOnClickListener(clickListenerDelegate);
                this.removeIcon.setOnClickListener(clickListenerDelegate);
                this.settingIcon.setOnClickListener(clickListenerDelegate);
                this.shareIcon.setOnClickListener(clickListenerDelegate);
                this.exitIcon.setOnClickListener(clickListenerDelegate);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                this.removeIcon.setVisibility(removeIconVisibility);
                this.exitIcon.setVisibility(exitIconVisibility);
        }
        // These drawables never change, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
                BindingAdapters.setImageSelectorRtl(this.removeIcon, AppCompatResources.getDrawable(removeIcon.getContext(), DrawableIds2.icon_team_member_invite), null);
                BindingAdapters.setImageSelectorRtl(this.shareIcon, AppCompatResources.getDrawable(shareIcon.getContext(), DrawableIds2.icon_input_image_32), null);
                BindingAdapters.setImageSelectorRtl(this.exitIcon, AppCompatResources.getDrawable(exitIcon.getContext(), DrawableIds2.icon_team_point_gift), null);
        }
        if ((dirtyFlags & 0x26L) != 0) {
                // The drawable chosen above is applied in the same pass.
                BindingAdapters.setImageSelectorRtl(this.settingIcon, settingIconDrawable, null);
        }
    }
}
