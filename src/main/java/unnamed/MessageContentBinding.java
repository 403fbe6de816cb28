/*
 * Binds a single-message row: the message is passed to MessageBindings.bindTime for the secondText
 * view, while the text view found by id is not bound here. setMessage stores the message, sets bit
 * 0x1 and requests a rebind. executeBindings clears all bits under the lock and calls bindTime
 * when 0x1 or the full-refresh bit 0x4 is set. setVariable accepts the click listener variable but
 * only stores it, so it never reaches a view here.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MessageContentBinding extends com.netease.bae.message.databinding.SingleMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Found by id into slot 2; slot 1 is the tagged secondText and slot 0 the root.
        sViewsWithIds.put(MessageIds.msg_content_tv, 2);
    }

    public MessageContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots; the private constructor passes slot 2 as the first view and slot 1 as the
        // second.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setMessage(@Nullable com.netease.bae.message.impl.message.SingleMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(MessageBR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.message.SingleMessage message = this.mMessage;

        if ((dirtyFlags & 0x5L) != 0) {

            // bindTime receives the message even when it is null.
            MessageBindings.bindTime(this.secondText, message);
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
                // 0x4 matches the 0x5 mask, so the time is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (MessageBR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.SingleMessage) variable);
        }
        else if (MessageBR.onClickListener == variableId) {
            // No dirty bit is set for this variable, and executeBindings never reads it.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MessageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // stores the listener only; no rebind is requested
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mClickListener = OnClickListener;
    }
}
