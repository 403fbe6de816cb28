/*
 * Data-binding class for a countdown view: a SeekBar whose range and position come from two
 * LiveData values on an InputViewModel, a label showing a seconds count, and a text view showing a
 * plain string. Setters and LiveData change callbacks raise dirty bits. executeBindings snapshots
 * and clears them, adds derived bits that record whether a reward value is present, and uses those
 * bits to decide which values to read and which views to update. The reward LiveData picks the
 * branch; the reward-seconds LiveData is read only when no reward is present.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.InputSeekBarBinding;
import com.netease.bae.message.impl.external.MaleUserReward;
import com.netease.bae.message.impl.input.InputViewModel;
import com.netease.appcommon.ui.BindingAdapters;

import java.util.Locale;

public class MaleUserRewardTimerBinding extends InputSeekBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView countdownText;

    /**
     * Bits 0x1 and 0x2 are the two LiveData changes, 0x4 the view model, 0x8 the text and 0x10 a
     * full invalidation; the higher bits are derived during a bind pass.
     */
    private long dirtyFlags = -1L;

    public MaleUserRewardTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three views are mapped: the seek bar, the label and the countdown text, in slots 0 to 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputViewModel inputState = this.inputState;
        String text = this.text;
        int max = 0;
        MaleUserReward maleUserRewardLiveValue;
        boolean rewardMissing;
        Drawable timerBarDrawable;
        // 0x17 is any change except the text: either LiveData, the view model or a full
        // invalidation.
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData<MaleUserReward> inputStateMaleUserRewardLive = null;
            if (inputState != null) {
                // read inputState.maleUserRewardLive
                inputStateMaleUserRewardLive = inputState.getMaleUserRewardLive();
            }
            // Observes the reward LiveData as local field 1, so its changes come back through
            // onFieldChange and set 0x2.
            updateLiveDataRegistration(1, inputStateMaleUserRewardLive);
            maleUserRewardLiveValue = null;
            if (inputStateMaleUserRewardLive != null) {
                maleUserRewardLiveValue = inputStateMaleUserRewardLive.getValue();
            }
            rewardMissing = maleUserRewardLiveValue == null;
            // 0x16 leaves out the reward-seconds change, because neither the label nor the
            // drawable depends on that value.
            if ((dirtyFlags & 0x16L) != 0) {
                // 0x80 marks that the label is built from timeCount, which happens when a reward
                // is present.
                dirtyFlags |= rewardMissing ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                // 0x200|0x800 select the reward's seconds and timeCount for the bar; 0x400|0x1000
                // select the reward-seconds LiveData instead.
                dirtyFlags |= rewardMissing ? 0x400L | 0x1000L : 0x200L | 0x800L;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                boolean hasReward = maleUserRewardLiveValue != null;
                dirtyFlags |= hasReward ? 64L : 32L;
                // A present reward gets the coloured bar drawable, and a missing one gets the gray
                // drawable.
                timerBarDrawable = AppCompatResources.getDrawable(seekBar.getContext(),
                        hasReward ? DrawableIds.background_male_user_rewards_timer_bar
                        : DrawableIds.background_male_user_rewards_timer_bar_gray);
            }
            else {
                timerBarDrawable = null;
            }
        }
        else {
            rewardMissing = false;
            timerBarDrawable = null;
            maleUserRewardLiveValue = null;
        }

        int seconds = 0;
        // 0xa00 is set only when a reward was found, so seconds stays 0 otherwise.
        if ((dirtyFlags & 0xa00L) != 0 && maleUserRewardLiveValue != null) {
            // read maleUserRewardLiveValue.seconds
            seconds = maleUserRewardLiveValue.getSeconds();
        }

        long rewardSecondsLiveFlags = dirtyFlags & 0x1400L;
        Integer rewardSecondsLiveValue = null;
        boolean hasRewardSeconds = false;
        if (rewardSecondsLiveFlags != 0) {
            LiveData<Integer> inputStateRewardSecondsLive = null;
            if (inputState != null) {
                // read inputState.rewardSecondsLive
                inputStateRewardSecondsLive = inputState.getRewardSecondsLive();
            }
            // The reward-seconds LiveData is registered and read only on this no-reward branch.
            updateLiveDataRegistration(0, inputStateRewardSecondsLive);
            if (inputStateRewardSecondsLive != null) {
                rewardSecondsLiveValue = inputStateRewardSecondsLive.getValue();
            }
            hasRewardSeconds = rewardSecondsLiveValue != null;
            // 16384 and 8192 (0x4000 and 0x2000) record whether that value was non-null.
            dirtyFlags |= hasRewardSeconds ? 16384L : 8192L;
        }

        String label = null;
        int remaining = 0;
        // 0x880 covers both uses of timeCount: the label and the remaining time.
        if ((dirtyFlags & 0x880L) != 0) {
            int timeCount = 0;
            if (maleUserRewardLiveValue != null) {
                // read maleUserRewardLiveValue.timeCount
                timeCount = maleUserRewardLiveValue.getTimeCount();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // For example, a timeCount of 15 gives the label 15s.
                label = String.format(Locale.US, "%ds", Integer.valueOf(timeCount));
            }
            // For example, seconds 60 and timeCount 15 give remaining 45, shown as progress 45 of
            // 60.
            if ((dirtyFlags & 0x800L) != 0) {
                // seconds - maleUserRewardLiveValue.timeCount
                remaining = seconds - timeCount;
            }
        }

        // The label is reassigned only when 0x16 is dirty, and a missing reward overrides it with
        // 0s.
        long labelFlags = dirtyFlags & 0x16L;
        if (labelFlags != 0) {
            if (rewardMissing) {
                label = "0s";
            }
        }
        else {
            label = null;
        }

        Integer secondsOrZero = null;
        if ((dirtyFlags & 0x1400L) != 0) {
            // Unboxes only when the value is non-null; otherwise the result is 0.
            secondsOrZero = hasRewardSeconds ? rewardSecondsLiveValue.intValue() : 0;
        }

        long progressFlags = dirtyFlags & 0x17L;
        int progress = 0;
        if (progressFlags != 0) {
            // secondsOrZero is non-null whenever rewardMissing is true here, because that case
            // already set 0x400|0x1000. For example, no reward with 30 reward seconds gives max 30
            // and progress 30, while a reward with seconds 60 and timeCount 15 gives max 60 and
            // progress 45.
            Integer maxValue = rewardMissing ? secondsOrZero.intValue() : seconds;
            Integer progressValue = rewardMissing ? secondsOrZero.intValue() : remaining;
            max = ViewDataBinding.safeUnbox(maxValue);
            progress = ViewDataBinding.safeUnbox(progressValue);
        }

        // 0x18 is the text setter or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.countdownText, text);
        }
        if (progressFlags != 0) {
            this.seekBar.setMax(max);
            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if (labelFlags != 0) {
            // The drawable and the label are updated together, and only under 0x16.
            BindingAdapters.setProgressBarDrawable(this.seekBar, timerBarDrawable);
            TextViewBindingAdapter.setText(this.label, label);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inputState == variableId) {
            setInputState((InputViewModel) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask (0x17, 0x16 and 0x18), so all views refresh.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeInputStateRewardSecondsLive((LiveData<Integer>) object, fieldId);
        case 1 :
            return onChangeInputStateMaleUserRewardLive((LiveData<MaleUserReward>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInputStateRewardSecondsLive(LiveData<Integer> InputStateRewardSecondsLive, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputStateMaleUserRewardLive(LiveData<MaleUserReward> InputStateMaleUserRewardLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setInputState(@Nullable InputViewModel InputState) {
        this.inputState = InputState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputState);
        super.requestRebind();
    }

    private MaleUserRewardTimerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 2 is the count of observed local fields, ids 0 and 1, which updateLiveDataRegistration
        // uses.
        super(bindingComponent, roots[0], 2
            , (SeekBar) bindings[0]
            , (TextView) bindings[1]
            );
        this.countdownText = (TextView) bindings[2];
        this.countdownText.setTag(null);
        this.seekBar.setTag(null);
        this.label.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

}
