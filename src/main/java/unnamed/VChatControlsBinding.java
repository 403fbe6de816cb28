/*
 * Binds a video chat bottom bar to a VChatViewModel, a BottomBarState and a click listener.
 * Setters and LiveData callbacks only OR bits into pendingFlags and request a rebind.
 * executeBindings later copies and clears those bits, re-registers the LiveData sources it reads
 * and refreshes just the views whose masks are hit. The five sources are registered under local
 * field ids 0 to 4: 0 is the state's inputVisible, 1 isAudio, 2 speakerOn, 3 duration and 4
 * localAudioMuted.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VChatBottomBarBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.TimeUtils;

/**
 * pendingFlags bits: 1 is the hidden LiveData, 2 voice, 4 speaking, 8 duration, 16 audio open, 32
 * viewModel, 64 state, 128 clickListener and 256 a full rebind. Bits from 0x200 up are set only on
 * the local copy inside executeBindings. Voice is the view model's isAudio, speaking its speakerOn
 * and audio open the inverse of its localAudioMuted.
 */
public class VChatControlsBinding extends VChatBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created lazily once, rebound on each listener change, and shared by four of the icons.
     */
    private ClickForwarder clickListenerWrapper;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 256.
     */
    private long pendingFlags = -1L;

    public VChatControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 7 slots match indices 0 to 6 read by the private constructor; with sViewsWithIds null,
        // no views are looked up by id.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private boolean onVoiceFlagChanged(LiveData<Boolean> voiceLiveData, int localFieldId) {
        // All five LiveData handlers share this shape: only MessageBR.anyChange sets their bit and
        // returns true, and any other id is ignored. This one is reached for local field 0 and
        // sets bit 1, which feeds mask 0x141.
        if (localFieldId == MessageBR.anyChange) {
            synchronized (this) {
                pendingFlags |= 1l;
                return true;
            }
        }
        return false;
    }

    private boolean onSpeakerFlagChanged(LiveData<Boolean> speakerLiveData, int localFieldId) {
        // Reached for local field 2 (speakerOn); bit 4 feeds mask 0x126, the speaker icon.
        if (localFieldId == MessageBR.anyChange) {
            synchronized (this) {
                pendingFlags |= 4l;
                return true;
            }
        }
        return false;
    }

    private boolean onAudioOpenChanged(LiveData<Boolean> audioOpenLiveData, int localFieldId) {
        // Reached for local field 4 (localAudioMuted); bit 16 feeds mask 0x130, the emoji icon.
        if (localFieldId == MessageBR.anyChange) {
            synchronized (this) {
                pendingFlags |= 16l;
                return true;
            }
        }
        return false;
    }

    private boolean onSpeakingChanged(LiveData<Boolean> speakingLiveData, int localFieldId) {
        // Reached for local field 1 (isAudio); bit 2 feeds mask 0x126.
        if (localFieldId == MessageBR.anyChange) {
            synchronized (this) {
                pendingFlags |= 2l;
                return true;
            }
        }
        return false;
    }

    private boolean onDurationChanged(LiveData<Long> durationLiveData, int localFieldId) {
        // Reached for local field 3 (duration); bit 8 feeds mask 0x128, the title text.
        if (localFieldId == MessageBR.anyChange) {
            synchronized (this) {
                pendingFlags |= 8l;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 128 feeds mask 0x180, the click listener wiring.
            pendingFlags |= 128l;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable BottomBarState state) {
        this.state = state;
        synchronized (this) {
            // Bit 64 feeds mask 0x141, the title and action bar visibility.
            pendingFlags |= 64l;
        }
        notifyPropertyChanged(MessageBR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in masks 0x126, 0x128 and 0x130, so a new view model refreshes voice,
            // speaker, duration and audio icon, and re-registers their LiveData.
            pendingFlags |= 32l;
        }
        notifyPropertyChanged(MessageBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-bind sets new bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        VChatViewModel viewModel = this.viewModel;
        BottomBarState state = this.state;
        OnClickListener clickListener = this.clickListener;
        boolean speakerClosed = false;
        boolean voiceOn;
        String durationText;
        Drawable emojiIconDrawable;

        // 0x13e is the union of every view model mask; when none is hit, the three values keep
        // their defaults and their views are not touched below.
        if ((dirtyFlags & 0x13eL) != 0) {
            if ((dirtyFlags & 0x126L) != 0) {
                LiveData<Boolean> viewModelVoiceLiveData = viewModel != null ? viewModel.isAudio() : null;
                // Registering a null LiveData drops any earlier observation in slot 1, so a
                // cleared view model stops feeding this binding.
                updateLiveDataRegistration(1, viewModelVoiceLiveData);
                // safeUnbox turns a null value into false, so a missing view model or unset
                // LiveData reads as voice off.
                voiceOn = ViewDataBinding.safeUnbox(viewModelVoiceLiveData != null ? viewModelVoiceLiveData.getValue() : null);
                if ((dirtyFlags & 0x126L) != 0) {
                    if (voiceOn) {
                        // 0x40000 is the one local bit read later: it makes the speakerOn LiveData
                        // be read. The other local bits only record branches.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                voiceOn = false;
            }
            if ((dirtyFlags & 0x128L) != 0) {
                LiveData<Long> viewModelDurationLiveData = viewModel != null ? viewModel.getDuration() : null;
                updateLiveDataRegistration(3, viewModelDurationLiveData);
                // A null duration unboxes to 0 before formatting.
                durationText = TimeUtils.formatDuration(ViewDataBinding.safeUnbox(viewModelDurationLiveData != null ? viewModelDurationLiveData.getValue() : null));
            } else {
                durationText = null;
            }
            if ((dirtyFlags & 0x130L) != 0) {
                LiveData<Boolean> viewModelAudioOpenLiveData = viewModel != null ? viewModel.getLocalAudioMuted() : null;
                updateLiveDataRegistration(4, viewModelAudioOpenLiveData);
                // the audio is open while the local audio is not muted
                boolean audioOpen = !ViewDataBinding.safeUnbox(viewModelAudioOpenLiveData != null ? viewModelAudioOpenLiveData.getValue() : null);
                if ((dirtyFlags & 0x130L) != 0) {
                    dirtyFlags |= audioOpen ? 0x10000L : 0x8000L;
                }
                emojiIconDrawable = AppCompatResources.getDrawable(emojiIcon.getContext(),
                        audioOpen ? MessageDrawableIds.icon_audio_open_56 : MessageDrawableIds.icon_audio_mute_56);
            } else {
                emojiIconDrawable = null;
            }
        } else {
            voiceOn = false;
            durationText = null;
            emojiIconDrawable = null;
        }

        int titleTextColor;
        // Only a full rebind reads the session profile, so a later profile change reaches the
        // title color only after invalidateAll; a null profile counts as not female.
        if ((dirtyFlags & 0x100L) != 0) {
            Profile profile = Session.INSTANCE.getProfile();
            boolean profileIsFemale;
            if (profile != null) {
                profileIsFemale = profile.isFemale();
            } else {
                profileIsFemale = false;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= profileIsFemale ? 0x4000L : 0x2000L;
            }
            titleTextColor = ViewDataBinding.getColorFromResource(titleText,
                    profileIsFemale ? MessageColorIds.white_100 : MessageColorIds.white_30);
        } else {
            titleTextColor = 0;
        }

        int titleVisibility;
        if ((dirtyFlags & 0x141L) != 0) {
            // A null state or value reads as false and leaves title and action bar visible; true
            // hides both with GONE.
            LiveData<Boolean> liveState = state != null ? state.inputVisible() : null;
            updateLiveDataRegistration(0, liveState);
            boolean liveStateIsHidden = ViewDataBinding.safeUnbox(liveState != null ? liveState.getValue() : null);
            if ((dirtyFlags & 0x141L) != 0) {
                dirtyFlags |= liveStateIsHidden ? 0x400L : 0x200L;
            }
            titleVisibility = liveStateIsHidden ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = View.VISIBLE;
        }

        ClickForwarder clickListenerWrapper;
        // When the mask is hit with a null listener, the wrapper stays null and the block further
        // down clears the icons' listeners; when the mask is missed, nothing is rewritten.
        if ((dirtyFlags & 0x180L) != 0 && clickListener != null) {
            ClickForwarder wrapper = this.clickListenerWrapper;
            if (wrapper == null) {
                wrapper = new ClickForwarder();
                this.clickListenerWrapper = wrapper;
            }
            clickListenerWrapper = wrapper.bind(clickListener);
        } else {
            clickListenerWrapper = null;
        }

        // the speaker state is only read in an audio call
        boolean notSpeaking;
        if ((dirtyFlags & 0x40000L) != 0) {
            // Example: isAudio true and speakerOn false give notSpeaking true, so below
            // speakerClosed is true and the speaker close icon is shown.
            LiveData<Boolean> viewModelSpeakingLiveData = viewModel != null ? viewModel.getSpeakerOn() : null;
            updateLiveDataRegistration(2, viewModelSpeakingLiveData);
            notSpeaking = !ViewDataBinding.safeUnbox(viewModelSpeakingLiveData != null ? viewModelSpeakingLiveData.getValue() : null);
        } else {
            notSpeaking = false;
        }

        Drawable giftIconDrawable;
        if ((dirtyFlags & 0x126L) != 0) {
            // speakerClosed is true only in an audio call with the speaker off. In any other
            // call the open speaker icon is always shown.
            if (voiceOn) {
                speakerClosed = notSpeaking;
            }
            if ((dirtyFlags & 0x126L) != 0) {
                dirtyFlags |= speakerClosed ? 0x1000L : 0x800L;
            }
            giftIconDrawable = AppCompatResources.getDrawable(giftIcon.getContext(),
                    speakerClosed ? MessageDrawableIds.icon_speaker_close_56 : MessageDrawableIds.icon_speaker_open_56);
        } else {
            giftIconDrawable = null;
        }

        // Each block writes only when its mask is hit, so a duration tick (bit 8 alone) touches
        // only the title text.
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, durationText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            // These three icons use fixed drawables, so they are set only on a full rebind.
            BindingAdapters.setImageSelectorRtl(this.micIcon, AppCompatResources.getDrawable(micIcon.getContext(), MessageDrawableIds.icon_gift_entry), null);
            BindingAdapters.setImageSelectorRtl(this.cameraIcon, AppCompatResources.getDrawable(cameraIcon.getContext(), MessageDrawableIds.icon_hangup_78), null);
            BindingAdapters.setImageSelectorRtl(this.moreIcon, AppCompatResources.getDrawable(moreIcon.getContext(), MessageDrawableIds.icon_vchat_message), null);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            this.actionBar.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.micIcon.setOnClickListener(clickListenerWrapper);
            this.cameraIcon.setOnClickListener(clickListenerWrapper);
            this.emojiIcon.setOnClickListener(clickListenerWrapper);
            this.giftIcon.setOnClickListener(clickListenerWrapper);
            // moreIcon gets the raw listener instead of the forwarder; both are null when no
            // listener is set.
            this.moreIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            BindingAdapters.setImageSelectorRtl(this.emojiIcon, emojiIconDrawable, null);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            BindingAdapters.setImageSelectorRtl(this.giftIcon, giftIconDrawable, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 256 alone enables every block, since each mask includes it.
                pendingFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateLiveDataRegistration calls in executeBindings; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onVoiceFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onSpeakingChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onSpeakerFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onDurationChanged((LiveData<Long>) object, fieldId);
            case 4 :
                return onAudioOpenChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare; a wrong value type for a known id
        // fails the cast.
        boolean variableSet = true;
            if (MessageBR.viewModel == variableId) {
                setViewModel((VChatViewModel) variable);
            }
            else if (MessageBR.state == variableId) {
                setState((BottomBarState) variable);
            }
            else if (MessageBR.clickListener == variableId) {
                setClickListener((OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    private VChatControlsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 5 is the number of LiveData slots, local field ids 0 to 4.
        super(bindingComponent, roots[0]
            , 5, (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.actionBar.setTag(null);
        this.cameraIcon.setTag(null);
        this.emojiIcon.setTag(null);
        this.giftIcon.setTag(null);
        this.micIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.titleText.setTag(null);
        // Tags every top-level view in roots with this binding; invalidateAll then queues the
        // first full bind.
        setRootTag(roots);
        invalidateAll();
    }
    public static class ClickForwarder implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public ClickForwarder bind(android.view.View.OnClickListener value) {
            delegate = value;
            // Returning null for a null delegate lets the result clear a view's listener directly.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            delegate.onClick(view);
        }
    }
}
