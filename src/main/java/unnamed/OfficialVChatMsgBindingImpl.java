/*
 * Data binding that shows a chat message's text in one text view. setMessage stores the message,
 * sets dirty bit 1 and requests a rebind; executeBindings later takes and clears the flags under
 * the lock and writes the text when bit 1 or the full-rebind bit 2 is set. The constructor takes
 * the root layout and the text view from the mapped array and forces an initial full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.impl.message.chat.OfficialVChatMsg;

public class OfficialVChatMsgBindingImpl extends com.netease.bae.message.databinding.OfficialVChatMsgBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public OfficialVChatMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIds is null, so neither slot is found by id: slot 0 is cast to the root
        // ConstraintLayout and slot 1 to the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.message != variableId) {
            // Unknown variable ids return false so the caller can tell the variable does not
            // belong to this layout.
            return false;
        }
        setMessage((OfficialVChatMsg) variable);
        return true;
    }

    @Override // com.netease.bae.message.databinding.OfficialVChatMsgBinding
    public void setMessage(@Nullable OfficialVChatMsg message) {
        this.mMessage = message;
        synchronized (this) {
            // Bit 1 records a new message; it is merged with any bits already pending rather than
            // replacing them.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String messageText;
        long dirtyFlagsLoc;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during binding sets
            // its bit for the next pass instead of losing it.
            dirtyFlagsLoc = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OfficialVChatMsg officialVChatMsg = this.mMessage;
        // 3 covers bit 1 and bit 2, so the text is read after a message change or a full rebind; a
        // null message yields null text.
        if ((dirtyFlagsLoc & 3) != 0) {
            if (officialVChatMsg != null) {
                messageText = officialVChatMsg.getText();
            } else {
                messageText = null;
            }
        } else {
            messageText = null;
        }
        if ((dirtyFlagsLoc & 3) != 0) {
            // Example: right after construction the flags are 2, and 2 & 3 = 2, so the text is
            // written as null even though no message was set.
            TextViewBindingAdapter.setText(this.text, messageText);
        }
    }

    private OfficialVChatMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // -1 sets every bit until invalidateAll narrows the flags to 2.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
