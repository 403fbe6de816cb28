/*
 * Gives typed access to a layout with a root LinearLayout and a text view found by id, and accepts
 * a message variable that it stores without binding it to any view. executeBindings only clears
 * the dirty flag, so setting the message changes no view through this class. invalidateAll sets
 * 0x2 and the constructor calls it, so hasPendingBindings is true until the first bind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;

public class MessageDetailTextBindingImpl extends com.netease.bae.message.databinding.MessageDetailTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // This is slot 1 of the two-slot array; slot 0 is the root.
        sViewsWithIds.put(MessageIds.msg_detail_text_tv, 1);
    }

    public MessageDetailTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the message id and false for any other.
        if (MessageBR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.SingleMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MessageDetailTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's mapping tag is cleared; the text view found by id is left as is.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // stores the message only; no rebind is requested
    @Override
    public void setMessage(@Nullable SingleMessage Message) {
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
