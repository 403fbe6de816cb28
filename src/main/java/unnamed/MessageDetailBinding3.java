/*
 * Data binding for a layout of a LinearLayout and two text views that stores a message variable
 * but writes nothing from it, since executeBindings only clears the dirty flags. The constructor
 * maps three views, two of them found by id through viewIds, and then forces a first full rebind.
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

import com.netease.bae.message.databinding.MessageShareSendItemBinding;
import com.netease.bae.message.impl.message.SingleMessage;

public class MessageDetailBinding3 extends MessageShareSendItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        // The numbers are slots in the bindings array, so these two views arrive as bindings[1]
        // and bindings[2] in the private constructor.
        viewIds.put(ViewIds3.msg_detail_text_tv, 1);
        viewIds.put(ViewIds3.tap_to_join, 2);
    }

    public MessageDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is cast to the LinearLayout handed to the
        // superclass and slots 1 and 2 are the text views listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; setMessage sets no bit, so only this call makes
            // hasPendingBindings true.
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
            return false;
        }
        // A non-null value of another type under BR.message fails this cast with
        // ClassCastException.
        setMessage((SingleMessage) variable);
        return true;
    }

    public void setMessage(@Nullable SingleMessage message) {
        // Stores only: no dirty bit, property notification or rebind follows, so the views do not
        // change because of this call.
        this.message = message;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable local fields, so there is never a field change
        // to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private MessageDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit until invalidateAll below narrows the flags to 2 and requests the
        // first rebind.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
