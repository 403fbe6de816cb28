/*
 * Binds an audio message row: a root layout plus container, avatar and duration text found by
 * mapBindings. Setters store the duration, click listener and audio message and OR in dirty bits
 * 0x2, 0x4 and 0x8. A change to the message's observable playing flag sets 0x1, and invalidateAll
 * sets 0x10 for a full bind. executeBindings takes and clears those bits under the object lock and
 * refreshes only the views whose inputs changed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.AudioSendItemBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class AudioMessageBinding2 extends AudioSendItemBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no views that are found by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Created lazily on the first bind with a non-null listener and reused afterwards, so
     * rebinding does not allocate a new wrapper.
     */
    private OnClickListenerImpl clickListenerWrapper;

    public AudioMessageBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tree into an array of four views; index 0 is the root layout and indexes
        // 1 to 3 go to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AudioMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; slot 0 is later taken by the message's
        // playing flag.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 is part of every mask in executeBindings (0x12,
                // 0x14, 0x18, 0x19), so this bit alone rebinds every view.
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
     * Returns false for an id this layout does not declare; a value of the wrong class fails with
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.duration == variableId) {
            setDuration((java.lang.Long) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.audioMessage == variableId) {
            setAudioMessage((com.netease.bae.message.impl.message.AudioMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(@Nullable java.lang.Long Duration) {
        // The field is written before the dirty bit, so the rebind that sees the bit also sees the
        // new value; the other two setters keep the same order.
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.duration);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setAudioMessage(@Nullable com.netease.bae.message.impl.message.AudioMessage AudioMessage) {
        this.mAudioMessage = AudioMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.audioMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the playing flag registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangePlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaying(ObservableBoolean Playing, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // bind leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long duration = this.mDuration;
        long durationJavaLangObjectNull = 0;
        boolean playingGet = false;
        java.lang.String audioMessagePlayingIconPlayingJavaLangStringNullaudioMessagePlayingIconPlayingJavaLangObjectNull = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.netease.bae.message.impl.message.AudioMessage audioMessage = this.mAudioMessage;
        ObservableBoolean playing = null;
        java.lang.String audioMessagePlayingIcon = null;
        OnClickListenerImpl clickListenerWrapper = null;

        if ((dirtyFlags & 0x12L) != 0) {


                // A null duration leaves the value at 0, which is what bindAudioDuration then
                // receives.
                if (duration != null) {
                    // read duration.longValue()
                    durationJavaLangObjectNull = duration.longValue();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (clickListener != null) {
                    // read clickListenerWrapper.setValue(clickListener)
                    clickListenerWrapper = this.clickListenerWrapper;
                    if (clickListenerWrapper == null) {
                        clickListenerWrapper = new OnClickListenerImpl();
                        this.clickListenerWrapper = clickListenerWrapper;
                    }
                    // Inside this branch the listener is non-null, so setValue returns the
                    // wrapper; when the listener is null the wrapper stays null and the container
                    // gets a null listener.
                    clickListenerWrapper = clickListenerWrapper.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                // read audioMessage.getPlaying()
                playing = audioMessage != null ? audioMessage.getPlaying() : null;
                // Moves the observer to the current message's flag, or drops it when the message
                // or its flag is null, so later flips of the flag set 0x1.
                updateRegistration(0, playing);


                if (playing != null) {
                    // read audioMessage.playing.get()
                    playingGet = playing.get();
                }
            // 0x40 and 0x20 exist only in this local copy; 0x40 tells the next block to read the
            // playing icon.
            if((dirtyFlags & 0x19L) != 0) {
                if(playingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (audioMessage != null) {
                    // read audioMessage.getPlayingIcon()
                    audioMessagePlayingIcon = audioMessage.getPlayingIcon();
                }
        }
        // Example: playing true gives the message's playing icon; playing false, or no message at
        // all, gives an empty string.
        if ((dirtyFlags & 0x19L) != 0) {

                // read audioMessage.playing.get() ? audioMessage.getPlayingIcon() : ""
                audioMessagePlayingIconPlayingJavaLangStringNullaudioMessagePlayingIconPlayingJavaLangObjectNull = ((playingGet) ? (audioMessagePlayingIcon) : (""));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ViewKtxKt.debounceClickListener(this.container, clickListenerWrapper);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.avatar, audioMessagePlayingIconPlayingJavaLangStringNullaudioMessagePlayingIconPlayingJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Masked with 0x18, so a flip of the playing flag alone (0x1) does not reach this
            // call; only a new message or a full bind does.
            MessageBindings.bindAudioPlaying(this.avatar, audioMessage);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            MessageBindings.bindAudioDuration(this.durationText, durationJavaLangObjectNull);
        }
    }
    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Forwards clicks to the bound listener; setValue returns null when no listener is bound
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets executeBindings hand null straight to the
            // view.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
