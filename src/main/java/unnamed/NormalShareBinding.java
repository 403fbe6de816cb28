/*
 * Binds a NormalShareMessage to a share card: an icon, a title and a button text read from the
 * message's attachment. Dirty flags use two bits: 0x1 when setMessage stores a new message and 0x2
 * for invalidateAll. The two are checked together in executeBindings. setVariable sends the
 * message id to setMessage, which marks the bit and requests a rebind. The next pass then copies
 * the attachment's icon, main text and button text to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.impl.message.NormalShareAttachment;
import com.netease.bae.message.impl.message.NormalShareMessage;

public class NormalShareBinding extends com.netease.bae.message.databinding.NormalShareMessageSendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, views are found only through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final SimpleDraweeView mboundView1;

    /**
     * Bit 0x1 marks a new message and 0x2 marks a full invalidation. The initial -1 keeps the
     * binding pending until the constructor sets 2.
     */
    private long mDirtyFlags = -1L;

    public NormalShareBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: container 0, icon 1, title 2 and button text 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NormalShareBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.linearContainer.setTag(null);
        // The icon view has no field in the superclass, so it is held here.
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setMessage that races with this pass
        // sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageAttachmentButtonText = null;
        String messageAttachmentMainText = null;
        NormalShareMessage message = this.mMessage;
        NormalShareAttachment messageAttachment = null;
        String messageAttachmentIcon = null;

        // Mask 0x3 means either a new message or a full invalidation. Example: after setMessage,
        // the flags are 0x1, 0x1 & 0x3 is not zero, and the attachment is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // read message.attachment
                messageAttachment = (message != null) ? message.getAttachment() : null;

                // A null message or attachment leaves all three values null, and those nulls are
                // still pushed to the views.
                if (messageAttachment != null) {
                    // read message.attachment.buttonText
                    messageAttachmentButtonText = messageAttachment.getButtonText();
                    // read message.attachment.mainText
                    messageAttachmentMainText = messageAttachment.getMainText();
                    // read message.attachment.icon
                    messageAttachmentIcon = messageAttachment.getIcon();
                }
        }
        // The three views are updated together, so a change to the message refreshes the icon and
        // both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setSrc(this.mboundView1, messageAttachmentIcon);
            TextViewBindingAdapter.setText(this.titleText, messageAttachmentMainText);
            TextViewBindingAdapter.setText(this.shareText, messageAttachmentButtonText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Invalidation sets only 0x2, which still falls inside the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is accepted; any other id returns false.
        if (BR.message == variableId) {
            setMessage((NormalShareMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable NormalShareMessage message) {
        this.mMessage = message;
        synchronized(this) {
            // The flag is ORed in under the same lock that executeBindings uses to read and clear
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.message are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
