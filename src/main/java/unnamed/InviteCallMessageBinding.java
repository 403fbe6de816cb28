/*
 * Binds an invite-call message card. The message supplies the title text, the accept button label,
 * a status line with an audio or video icon, and whether the close image shows; a click listener
 * is attached to the accept button. Setters set dirty bits under the object lock and request a
 * rebind. executeBindings takes a snapshot of the bits, clears them, derives every display value
 * from one read of the message, and writes only the groups whose bits are set. Bit 0x1 is the
 * listener, 0x2 the message and 0x4 a full refresh, so mask 0x5 covers the listener group and 0x6
 * the message group.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VoiceInviteBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class InviteCallMessageBinding extends VoiceInviteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_SPARSE;
    static {
        INCLUDED_LAYOUTS = null;
        // No id-based lookups are registered, so the bindings array is filled from the layout
        // alone.
        VIEW_IDS_SPARSE = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    private ClickDebouncer clickHandler;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }
    public InviteCallMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS_SPARSE));
    }
    private InviteCallMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 become the title, accept button and status views of the parent type,
        // while slots 0 and 1 stay here as the root and the close image.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        this.acceptButton.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is needed because it is part of both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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
        // The listener arrives under BR.onClickListener and the message under BR.message; any
        // other id returns false.
        if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.InviteCallMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Marks only the listener group, so a listener change does not recompute the message
            // texts or the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.netease.bae.message.impl.message.InviteCallMessage message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.netease.bae.message.impl.message.InviteCallMessage message = this.message;
        java.lang.String messageGetInviteCopywriting = null;
        ClickDebouncer wrappedClickListener = null;
        int messageGetInviteType = 0;
        boolean messageGetCloseable = false;
        java.lang.String messageGetLinkDesc = null;
        java.lang.String messageGetInviteTitle = null;
        int closeIconVisibility = 0;
        Drawable statusIcon = null;

        // The wrapper is built only when the listener group is dirty and a listener exists.
        // Otherwise wrappedClickListener stays null, and the accept button receives null below.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            if (clickHandler == null) {
                clickHandler = new ClickDebouncer();
            }
            wrappedClickListener = clickHandler.wrap(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null message keeps the defaults: null texts, type 0 and closeable false. So
                // the close image becomes visible and the video icon is chosen.
                if (message != null) {
                    messageGetInviteCopywriting = message.getInviteCopywriting();
                    messageGetCloseable = message.getCloseable();
                    messageGetLinkDesc = message.getLinkDesc();
                    messageGetInviteType = message.getInviteType();
                    messageGetInviteTitle = message.getInviteTitle();
                }
            if(messageGetCloseable) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // For example, a closeable message yields GONE for the close image, and a
            // non-closeable one yields VISIBLE.
            closeIconVisibility = messageGetCloseable ? android.view.View.GONE : android.view.View.VISIBLE;

            // invite type 1000 shows the audio icon, any other the video icon
            boolean audioInvite = messageGetInviteType == 1000;
            if(audioInvite) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // The icon is resolved from the status view's context each time the message group is
            // dirty.
            Context context = statusView.getContext();
            statusIcon = AppCompatResources.getDrawable(context,
                    audioInvite ? DrawableIds.ic_msg_detail_audio : DrawableIds.ic_msg_detail_video);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // All message-derived values are written under the same 0x6 mask used to compute them,
            // so the defaults from a null message also reach the views.
            this.mboundView1.setVisibility(closeIconVisibility);
            TextViewBindingAdapter.setText(this.titleView, messageGetInviteCopywriting);
            TextViewBindingAdapter.setText(this.acceptButton, messageGetLinkDesc);
            BindingAdapters.setDrawableStart(this.statusView, statusIcon);
            TextViewBindingAdapter.setText(this.statusView, messageGetInviteTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The wrapper goes through debounceClickListener rather than setOnClickListener; null
            // is passed when no listener is set.
            ViewKtxKt.debounceClickListener(this.acceptButton, wrappedClickListener);
        }
    }

    /**
     * Forwards clicks to the wrapped listener.
     */
    public static class ClickDebouncer implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public ClickDebouncer wrap(android.view.View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            // A null listener gives null, so no wrapper is installed.
            return (onClickListener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls whichever listener the latest wrap stored, so rewrapping redirects clicks on
            // views that already hold this instance.
            delegate.onClick(view);
        }
    }
}
