/*
 * Binds the voice-record overlay to an AudioRecordViewModel: a hint text, a record icon, an
 * amplitude ProgressBar and a background, inside a ConstraintLayout container. Two LiveData values
 * from the view model are observed, amplitude in slot 0 and the paused state in slot 1. Their
 * change callbacks raise dirty bits 0x1 and 0x2, setViewModel raises 0x4 and invalidateAll raises
 * 0x8. executeBindings re-reads only what those bits require. Amplitude drives the bar's progress,
 * while the paused state switches the hint string, icon, background color and bar visibility
 * together.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.impl.input.AudioRecordViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

public class VoiceCancelBinding extends com.netease.bae.message.databinding.LayoutAudioRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public VoiceCancelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the container, 1 recordBackground, 2 recordIcon, 3
        // amplitudeBar and 4 cancelHint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VoiceCancelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local field slots, matching the two
        // updateLiveDataRegistration slots used below.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.cancelHint.setTag(null);
        this.recordIcon.setTag(null);
        this.amplitudeBar.setTag(null);
        this.recordBackground.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (MessageBR.viewModel == variableId) {
            setViewModel((AudioRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls under both masks 0xd and 0xe, so a new view model redoes both LiveData
            // registrations and every state-dependent view write.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
        // base class schedule a rebind for the bit raised here.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onCancellingChanged((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(LiveData<java.lang.Integer> ProgressLiveData, int fieldId) {
        // LiveData changes arrive with the _all field id, so any other id is ignored and no rebind
        // follows.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCancellingChanged(LiveData<java.lang.Boolean> CancellingLiveData, int fieldId) {
        if (fieldId == MessageBR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioRecordViewModel viewModel = this.viewModel;
        java.lang.String cancelHintText = null;
        int amplitudeValue = 0;
        GradientBuilder recordBackgroundColor = null;
        Drawable recordIconDrawable = null;
        int amplitudeBarVisibility = View.VISIBLE;

        // 0xf is any of the four bits. When it is clear the locals keep their defaults, and every
        // view write below is guarded by a mask inside 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the amplitude bit 0x1, the view model bit 0x4 or the full bit 0x8. For
            // example, an amplitude change alone gives 0x1, so this block runs and the progress is
            // set, while 0x1 & 0xe is 0 and the hint, icon and background are not touched.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.Integer> amplitude = null;
                if (viewModel != null) {
                    amplitude = viewModel.getAmplitudeDistinct();
                }
                // Rebinding slot 0 to the current LiveData, or to null when there is no view
                // model, moves the observer along when the view model changes.
                updateLiveDataRegistration(0, amplitude);

                if (amplitude != null) {
                    // safeUnbox turns a missing value into 0, so the bar shows 0 before any
                    // amplitude arrives.
                    amplitudeValue = androidx.databinding.ViewDataBinding.safeUnbox(amplitude.getValue());
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.Boolean> cancellingLiveData = null;
                java.lang.Boolean cancellingValue = null;
                if (viewModel != null) {
                    cancellingLiveData = viewModel.getPausedDistinct();
                }
                // Slot 1 observes the view model's getPausedDistinct LiveData, and its changes
                // come back through onCancellingChanged.
                updateLiveDataRegistration(1, cancellingLiveData);

                if (cancellingLiveData != null) {
                    cancellingValue = cancellingLiveData.getValue();
                }

                // A null, whether from no view model or from no value yet, becomes false and
                // selects the normal state.
                boolean cancelling = androidx.databinding.ViewDataBinding.safeUnbox(cancellingValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(cancelling) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                android.content.res.Resources cancelHintResources = cancelHint.getResources();
                // The cancelling state shows releaseToCancel, and the normal state shows
                // swipeUpToCancel.
                cancelHintText = cancelHintResources.getString(cancelling ? MessageStrings.message_releaseToCancel : MessageStrings.message_swipeUpToCancel);
                // 取消录音时隐藏音量进度条
                if (cancelling) {
                    amplitudeBarVisibility = View.INVISIBLE;
                }
                // The background fill is color_recordCancelling while cancelling and white_10
                // otherwise.
                recordBackgroundColor = ShapeDsl.solidColor(getColorFromResource(recordBackground, cancelling ? MessageColors.color_recordCancelling : MessageColors.white_10));

                Context context;
                int iconRes;
                if(cancelling) {
                    context = recordIcon.getContext();
                    iconRes = MessageDrawables.icon_record_cancelling_36;
                }
                else {
                    context = recordIcon.getContext();
                    iconRes = MessageDrawables.icon_record_normal_36;
                }
                // The icon is icon_record_cancelling_36 while cancelling and icon_record_normal_36
                // otherwise, resolved through AppCompatResources.
                recordIconDrawable = AppCompatResources.getDrawable(context, iconRes);
            }
        }
        // The four state-dependent writes share one mask, so text, icon, bar visibility and
        // background are always updated in the same pass.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.cancelHint, cancelHintText);
            ImageViewBindingAdapter.setImageDrawable(this.recordIcon, recordIconDrawable);
            this.amplitudeBar.setVisibility(amplitudeBarVisibility);
            BindingUtils.setCommonBackground(this.recordBackground, recordBackgroundColor, 80.0F);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The progress is written only under 0xd, so a pure state change keeps the current bar
            // position.
            this.amplitudeBar.setProgress(amplitudeValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The container's b_100 background depends on nothing observed, so it is applied on
            // full rebind only.
            BindingUtils.setCommonBackground(this.container, ShapeDsl.solidColor(getColorFromResource(container, MessageColors.b_100)), 16.0F);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
