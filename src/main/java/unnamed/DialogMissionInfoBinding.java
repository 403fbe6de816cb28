/*
 * Binds the mission info dialog to a mission view model and a close listener, and re-reads two
 * LiveData values of the model whenever they change. Each input owns a dirty bit. executeBindings
 * takes and clears the bits under the lock, then refreshes only the views whose bits are set. The
 * two LiveData are watched through local field ids 0 and 1, and onFieldChange maps their changes
 * back to bits 0x1 and 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.user.databinding.MissionInfoDialogBinding;
import com.netease.bae.user.task.meta.Mission;
import com.netease.bae.user.task.vm.MissionViewModel;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of dialog_mission_info. The title shows the view model's total reward text, the action
 * button the name of the current mission; the close view (id close) and the action button (id
 * button) take the click listener. Bits: 0x1 rewardText, 0x2 currentMission, 0x4 view model,
 * 0x8 listener, 0x10 full invalidate.
 */
public class DialogMissionInfoBinding extends MissionInfoDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 7; slots 1 to 6 go to the base constructor, and slot 7 is kept
        // here as the close view.
        sViewsWithIds.put(R.id.dimBackground, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.rewardIcon, 3);
        sViewsWithIds.put(R.id.avatarView, 4);
        sViewsWithIds.put(R.id.missionList, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.close, 7);
    }

    @NonNull
    private final View closeView;
    private long mDirtyFlags = -1L;

    public DialogMissionInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogMissionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base binding to reserve two observed fields, for the two LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (View) bindings[1]
            , (BaeNormalBtn) bindings[2]
            , (ImageView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            , (CommonRecyclerView) bindings[5]
            , (TextView) bindings[6]
            );
        this.closeView = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets only 0x10, and every mask in executeBindings includes that
            // bit, so all three blocks run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the listener comes through a variable id; the view model has no id here and must be
        // set with setMissionViewModel.
        if (BindingVariables2.clickListener == variableId) {
            setCloseClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMissionViewModel(@Nullable MissionViewModel missionViewModel) {
        this.missionViewModel = missionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setCloseClickListener(@Nullable View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the listener property in addition to requesting a rebind.
        notifyPropertyChanged(BindingVariables2.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the reward text and field 1 the current mission; returning true makes the
        // base class schedule a rebind.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives during binding sets
            // a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MissionViewModel viewModel = this.missionViewModel;
        // 0x15 covers the reward text, the view model and a full invalidate. For example, a new
        // reward value sets 0x1, and 0x1 & 0x15 = 0x1, so only the title updates; a new view model
        // sets 0x4 and refreshes both LiveData blocks.
        if ((dirtyFlags & 0x15L) != 0) {
            LiveData<String> rewardText = viewModel == null ? null : viewModel.getRewardText();
            // Registering moves the watch from the old model's LiveData to the new one, or drops
            // it when the new value is null.
            updateLiveDataRegistration(0, rewardText);
            this.titleText.setText(rewardText == null ? null : rewardText.getValue());
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<Mission> current = viewModel == null ? null : viewModel.getCurrentMission();
            updateLiveDataRegistration(1, current);
            Mission mission = current == null ? null : current.getValue();
            this.actionButton.setText(mission == null ? null : mission.getName());
        }
        // 0x18 covers the listener and a full invalidate; the same listener goes on both the close
        // view and the action button.
        if ((dirtyFlags & 0x18L) != 0) {
            this.closeView.setOnClickListener(closeClickListener);
            this.actionButton.setOnClickListener(closeClickListener);
        }
    }
}
