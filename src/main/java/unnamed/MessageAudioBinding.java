/*
 * Binds a team audio message row. timestamp, clickListener and audioMessage are set through
 * setters or setVariable, and each setter records a dirty bit under the object's lock and requests
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The message's playing ObservableBoolean is registered as local field 0, so its
 * changes set bit 0x1 and go through the same path. Bit 0x10 marks a full invalidation and is part
 * of every group mask, so the constructor's invalidateAll refreshes every view on the first pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TeamAudioItemBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class MessageAudioBinding extends TeamAudioItemBinding  {

    /**
     * No included layouts are mapped for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The red-dot view has no expression; mapping its id to slot 4 makes mapBindings place it
        // at bindings[4], which the constructor passes to the base class as its ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.msg_detail_red_dot, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    // listeners
    private MessageAudioBinding.DebounceClickListener mDebounceListener;

    public MessageAudioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageAudioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared after mapping; the red-dot view at slot 4 is not
        // listed and keeps its tag.
        this.mRootView.setTag(null);
        this.container.setTag(null);
        this.avatarView.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first executeBindings computes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 is already in every group mask (0x12,
                // 0x14, 0x18, 0x19), so earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not bind, so the caller can tell the value was
        // not taken; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (MessageBR.timestamp == variableId) {
            setTimestamp((Long) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (MessageBR.audioMessage == variableId) {
            setAudioMessage((team.message.TeamAudioMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimestamp(@Nullable Long Timestamp) {
        // The field is stored before bit 0x2 is set under the lock, so a pass that sees the bit
        // also sees the value; 0x2 drives only the duration text (mask 0x12).
        this.timestamp = Timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.timestamp);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 drives only the container click handler (mask 0x14).
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setAudioMessage(@Nullable team.message.TeamAudioMessage AudioMessage) {
        // Bit 0x8 drives the placeholder, the playing registration and the animation icon (masks
        // 0x18 and 0x19).
        this.audioMessage = AudioMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBR.audioMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the playing flag registered in executeBindings, is tracked; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onPlayingFieldChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingFieldChange(androidx.databinding.ObservableBoolean Playing, int fieldId) {
        // Changes reported under MessageBR._all set bit 0x1 and return true so a rebind is
        // scheduled; other field ids are ignored.
        if (fieldId == MessageBR._all) {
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
        // Copying and clearing under the lock means a setter running during binding sets fresh
        // bits for the next pass instead of having them wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long timestampLong = timestamp;
        android.view.View.OnClickListener clickListenerAndroidViewViewOnClickListener = clickListener;
        team.message.TeamAudioMessage audioMessageTeamMessageTeamAudioMessage = audioMessage;
        java.lang.String audioMessagePlayingIcon = null;
        java.lang.String audioMessageIsPlayingEmptyPlayingIcon = null;
        boolean audioMessageIsPlaying = false;
        long timestampLongLong = 0;
        boolean audioMessageIsReceivedMsg = false;
        MessageAudioBinding.DebounceClickListener clickListenerAndroidViewViewOnClickListener1 = null;
        androidx.databinding.ObservableBoolean audioMessagePlaying = null;
        Drawable avatarViewPlaceholderReceivedMsgAvatarViewGetContextGetDrawableIcAudioLeftThirdAvatarViewGetContextGetDrawableIcAudioRightThird = null;

        // Mask 0x12 is timestamp or full invalidation; safeUnbox turns a null timestamp into 0 for
        // the duration binding.
        if ((dirtyFlags & 0x12L) != 0) {
        // unbox timestamp
            timestampLongLong = androidx.databinding.ViewDataBinding.safeUnbox(timestampLong);
        }
        // Mask 0x18 is audioMessage or full invalidation. With a null message receivedMsg stays
        // false, so the right-third drawable is chosen; a received message gets the left-third
        // one.
        if ((dirtyFlags & 0x18L) != 0) {


                if (audioMessageTeamMessageTeamAudioMessage != null) {
                    // read audioMessage.receivedMsg
                    audioMessageIsReceivedMsg = audioMessageTeamMessageTeamAudioMessage.isReceivedMsg();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(audioMessageIsReceivedMsg) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read audioMessage.receivedMsg ? @drawable/ic_audio_left_third : @drawable/ic_audio_right_third
                avatarViewPlaceholderReceivedMsgAvatarViewGetContextGetDrawableIcAudioLeftThirdAvatarViewGetContextGetDrawableIcAudioRightThird = ((audioMessageIsReceivedMsg) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), MessageDrawables.ic_audio_left_third)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), MessageDrawables.ic_audio_right_third)));
        }
        // Mask 0x14 is clickListener or full invalidation. One wrapper is created and reused
        // across passes; setListener returns null for a null listener, so the container then
        // receives null.
        if ((dirtyFlags & 0x14L) != 0) {

            if (clickListenerAndroidViewViewOnClickListener != null) {

                    // the listener wrapper is created once and reused
                    clickListenerAndroidViewViewOnClickListener1 = (((mDebounceListener == null) ? (mDebounceListener = new MessageAudioBinding.DebounceClickListener()) : (mDebounceListener)).setListener(clickListenerAndroidViewViewOnClickListener));
            }
        }
        // Mask 0x19 adds the playing bit 0x1 to audioMessage and full invalidation, so toggling
        // playing alone recomputes the animation icon.
        if ((dirtyFlags & 0x19L) != 0) {


                if (audioMessageTeamMessageTeamAudioMessage != null) {
                    // read audioMessage.playing
                    audioMessagePlaying = audioMessageTeamMessageTeamAudioMessage.getPlaying();
                }
            // Moves local field 0's listener to the current message's ObservableBoolean, or drops
            // it when there is none, so only the shown message's playing changes set bit 0x1.
            updateRegistration(0, audioMessagePlaying);


                if (audioMessagePlaying != null) {
                    // read audioMessage.playing.get()
                    audioMessageIsPlaying = audioMessagePlaying.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(audioMessageIsPlaying) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Bit 0x100 is set just above only when playing is true, so playingIcon is read only in
        // that case.
        if ((dirtyFlags & 0x100L) != 0) {


                    if(audioMessageTeamMessageTeamAudioMessage != null) {
                        // read audioMessage.playingIcon
                        audioMessagePlayingIcon = audioMessageTeamMessageTeamAudioMessage.getPlayingIcon();
                    }
        }
        // When playing is false, setAnimSrc receives the empty literal and playingIcon is never
        // read.
        if ((dirtyFlags & 0x19L) != 0) {

                // read audioMessage.playing.get() ? audioMessage.playingIcon : ""
                audioMessageIsPlayingEmptyPlayingIcon = ((audioMessageIsPlaying) ? (audioMessagePlayingIcon) : (""));
        }

        if ((dirtyFlags & 0x14L) != 0) {

            // The wrapper, or null, is handed to ViewKtxKt.debounceClickListener for the container
            // rather than set directly as its listener.
            ViewKtxKt.debounceClickListener(this.container, clickListenerAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.avatarView, audioMessageIsPlayingEmptyPlayingIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setPlaceholder(this.avatarView, avatarViewPlaceholderReceivedMsgAvatarViewGetContextGetDrawableIcAudioLeftThirdAvatarViewGetContextGetDrawableIcAudioRightThird);
            // Runs only on audioMessage change or full invalidation; a change of playing alone
            // updates the animation source above but does not call this.
            MessageBindings.bindTeamAudioPlaying(this.avatarView, audioMessageTeamMessageTeamAudioMessage);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Receives the unboxed value, which is 0 when timestamp is null.
            MessageBindings.bindAudioDuration(this.durationText, timestampLongLong);
        }
    }
    /**
     * Forwards clicks to the delegate from the last setListener; one instance per binding is kept
     * in mDebounceListener and re-pointed on each click-listener rebind.
     */
    public static class DebounceClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public MessageAudioBinding.DebounceClickListener setListener(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets the caller clear the view's handler, while
            // this instance keeps holding null.
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioMessage.playing
        flag 1 (0x2L): timestamp
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): audioMessage
        flag 4 (0x10L): null
        flag 5 (0x20L): audioMessage.receivedMsg ? @drawable/ic_audio_left_third : @drawable/ic_audio_right_third
        flag 6 (0x40L): audioMessage.receivedMsg ? @drawable/ic_audio_left_third : @drawable/ic_audio_right_third
        flag 7 (0x80L): audioMessage.playing.get() ? audioMessage.playingIcon : ""
        flag 8 (0x100L): audioMessage.playing.get() ? audioMessage.playingIcon : ""
    flag mapping end*/

}
