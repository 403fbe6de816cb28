/*
 * Binds an audio message item. A duration value, a click listener and an audio message object are
 * pushed into the container, avatar, duration and hint views. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and touches only the views whose mask matches. The message's observable playing flag is watched
 * through slot 0, so flipping it marks bit 0x1 and swaps the avatar animation between the playing
 * icon and an empty source without any setter call.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.AudioMessageItemBinding;

public class AudioMessageBinding extends AudioMessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the red dot view is found by id, into slot 5. No expression binds it, so it is just
        // handed to the base class and never touched here.
        sViewsWithIds.put(ViewIds3.msg_detail_red_dot, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Bits: 0x1 means the playing flag changed, 0x2 duration, 0x4 click listener, 0x8 audio
     * message and 0x10 a full rebind. The field starts as all ones until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    private DebounceClickListener mDebounceListener;

    public AudioMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the tagged views and 5 is the red dot from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AudioMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which updateRegistration(0, ...) and
        // onFieldChange use for the playing flag.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These setTag(null) calls erase the binding tags that mapBindings used to locate the
        // views.
        this.mRootLayout.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.durationText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial state from 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for ids this layout does not declare and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (MessageBindingIds.duration == variableId) {
            setDuration((java.lang.Long) variable);
        }
        else if (MessageBindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (MessageBindingIds.audioMessage == variableId) {
            setAudioMessage((com.netease.bae.message.impl.message.AudioMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(@Nullable java.lang.Long Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.duration);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setAudioMessage(@Nullable com.netease.bae.message.impl.message.AudioMessage AudioMessage) {
        this.mAudioMessage = AudioMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBindingIds.audioMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean Playing, int fieldId) {
        // ObservableBoolean reports its changes under the all id, so only that id marks bit 0x1.
        // Returning true makes the base class request a rebind.
        if (fieldId == MessageBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long duration = this.mDuration;
        long durationLong0L = 0L;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        boolean audioMessagePlayingGet = false;
        com.netease.bae.message.impl.message.AudioMessage audioMessage = this.mAudioMessage;
        DebounceClickListener dClickListener = null;
        androidx.databinding.ObservableBoolean audioMessagePlaying = null;
        java.lang.String audioMessagePlayingAndAudioMessageJavaLangStringPlayingIconEmpty = null;

        // Example: after only setDuration the bits are 0x2. That matches 0x12 here and at the
        // duration text, while 0x14, 0x19 and 0x18 do not, so no other view is touched. A null
        // duration stays 0L.
        if ((dirtyFlags & 0x12L) != 0) {

                    if(duration != null) {
                        // read safeUnbox(duration)
                        durationLong0L = androidx.databinding.ViewDataBinding.safeUnbox(duration);
                    }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener leaves dClickListener null, so null is what the container receives
            // below.
            if (clickListener != null) {
                    // wrap clickListener in the reused listener stub
                    dClickListener = ((mDebounceListener == null) ? (mDebounceListener = new DebounceClickListener()) : mDebounceListener).setListener(clickListener);
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                    // read audioMessage.playing
                    audioMessagePlaying = ((audioMessage != null) ? audioMessage.getPlaying() : null);
                    // Registering on each pass moves the watch to the current message's flag and
                    // drops the previous one. A null message passes null, which only unregisters.
                    updateRegistration(0, audioMessagePlaying);


                    if(audioMessagePlaying != null) {
                        // read audioMessage.playing.get()
                        audioMessagePlayingGet = audioMessagePlaying.get();
                    }
            // 0x40 means playing and 0x20 means not playing. These bits live only in the local
            // copy and decide below whether the playing icon is read.
            if((dirtyFlags & 0x19L) != 0) {
                if(audioMessagePlayingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: playing true sets 0x40 and the icon is read. Playing false, or a null
            // message, leaves the empty string, which setAnimSrc then receives.
            if ((dirtyFlags & 0x40L) != 0) {
                if(audioMessage != null) {
                    // read audioMessage.getPlayingIcon()
                    audioMessagePlayingAndAudioMessageJavaLangStringPlayingIconEmpty = audioMessage.getPlayingIcon();
                }
            }

            // read audioMessage.playing ? audioMessage.getPlayingIcon() : ""
            audioMessagePlayingAndAudioMessageJavaLangStringPlayingIconEmpty = (audioMessagePlayingGet) ? (audioMessagePlayingAndAudioMessageJavaLangStringPlayingIconEmpty) : ("");
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.container, (dClickListener));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs when the playing flag, the message or everything changed.
            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.avatar, audioMessagePlayingAndAudioMessageJavaLangStringPlayingIconEmpty);
        }
        // Mask 0x18 leaves out 0x1, so a playing flip alone does not rerun bindAudioPlaying or
        // bindPrice.
        if ((dirtyFlags & 0x18L) != 0) {
            MessageBindings.bindAudioPlaying(this.avatar, audioMessage);
            MessageBindings.bindPrice(this.hintText, audioMessage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            MessageBindings.bindAudioDuration(this.durationText, durationLong0L);
        }
    }
    // Listener Stub Implementations
    public static class DebounceClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;
        /**
         * Returns null for a null listener, so the caller gets no wrapper to attach. Otherwise it
         * returns this same instance with its target replaced.
         */
        public DebounceClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged to the most recently set listener.
            this.listener.onClick(arg0);
        }

    }
}
