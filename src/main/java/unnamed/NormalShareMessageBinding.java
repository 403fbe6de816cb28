/*
 * Binds a received share message to a row. The attachment's icon, main text and button text go to
 * an icon view and two text views. setMessage stores the message and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read the attachment again and push
 * all three values. setVariable routes the message variable id to setMessage.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.NormalShareMessage;

public class NormalShareMessageBinding extends com.netease.bae.message.databinding.NormalShareReceiveBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new message and bit 0x2 a full invalidation; the constructor replaces the
     * starting value of -1 with 2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView iconView;

    public NormalShareMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the container, slots 1 and 2 are the title and description texts, and slot 3 is
     * the icon, giving four slots in all.
     */
    private NormalShareMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.iconView = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setMessage(@Nullable NormalShareMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the message property, then schedules a rebind instead of binding
        // right away.
        notifyPropertyChanged(MessageBR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageAttachmentButtonText = null;
        java.lang.String messageAttachmentIcon = null;
        java.lang.String messageAttachmentMainText = null;
        com.netease.bae.message.impl.message.NormalShareMessage message = mMessage;
        com.netease.bae.message.impl.message.NormalShareAttachment messageAttachment = null;

        // The mask 0x3 covers both bits, so a new message and a full invalidation take the same
        // path.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message or a null attachment leaves all three values null. Those nulls
                // are still passed to the setters, so the views are reset rather than keeping the
                // previous message's data.
                if (message != null) {
                    // read message.attachment
                    messageAttachment = message.getAttachment();
                }


                if (messageAttachment != null) {
                    // read message.attachment.icon
                    messageAttachmentIcon = messageAttachment.getIcon();
                    // read message.attachment.buttonText
                    messageAttachmentButtonText = messageAttachment.getButtonText();
                    // read message.attachment.mainText
                    messageAttachmentMainText = messageAttachment.getMainText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setSrc(this.iconView, messageAttachmentIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageAttachmentMainText);
            // The attachment's button text is shown in the description view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, messageAttachmentButtonText);
        }
    }
    @Override
    public void invalidateAll() {
        {
            synchronized(this) {
                mDirtyFlags = 2L;
            }
            requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            boolean variableSet = true;
            // Returns false for any other id, so callers can tell that the variable does not
            // belong to this layout.
            if (MessageBR.message == variableId) {
                setMessage((NormalShareMessage) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
