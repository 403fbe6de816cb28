/*
 * Data binding for the received share item layout. The public constructor maps three views into an
 * array: the root in slot 0 and the two id'd text views in slots 1 and 2. The private constructor
 * casts those slots into the base class fields. setVariable accepts only BR.message. setMessage
 * stores the message without setting a dirty bit or asking for a rebind.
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

import com.netease.bae.message.databinding.ShareReceiveItemBinding;
import com.netease.bae.message.impl.message.SingleMessage;

/**
 * Received share item: a LinearLayout root with a title and a time view. No view reads the
 * message, so a rebind only clears the pending flags.
 */
public class ShareReceiveItemBindingImpl extends ShareReceiveItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array; the root takes slot 0 and needs no
     * entry.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        // These slot numbers must match the casts in the private constructor: bindings[1] and
        // bindings[2] are the two TextViews.
        viewIds.put(ViewIds3.msg_detail_text_tv, 1);
        viewIds.put(ViewIds3.tap_to_join, 2);
    }

    public ShareReceiveItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the root plus the two ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ShareReceiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // The tag is cleared first, so that setRootTag can then tie the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings sets it back
            // to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A false return tells the caller that this binding has no variable with that id.
        if (BR.message != variableId) {
            return false;
        }
        setMessage((SingleMessage) variable);
        return true;
    }

    public void setMessage(@Nullable SingleMessage message) {
        this.message = message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
