/*
 * Binds one message to a text frame. setMessage stores the message and marks bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes the next executeBindings pass call
 * MessageBindings.bindTime on contentText. Flags are copied and cleared under the lock before
 * binding, so a setter that runs during a pass marks work for the next pass. No LiveData or
 * observable field is registered, so only these two calls lead to a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.MessageTextFrameBinding;
import com.netease.bae.message.impl.message.SingleMessage;

public class SingleMessageViewBinding extends MessageTextFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps teamNormalCenterRoot to slot 2, so mapBindings puts that view in bindings[2], which the
     * constructor passes on as the FrameLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.teamNormalCenterRoot, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;
    public SingleMessageViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    @Override
    public void setMessage(@Nullable SingleMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        SingleMessage message = this.mMessage;

        // Mask 0x3 matches either bit, and a null message is still passed to bindTime.
        if ((dirtyFlags & 0x3L) != 0) {

                MessageBindings.bindTime(this.contentText, message);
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
                // Assigns instead of OR-ing, so a pending 0x1 is dropped, but 0x2 alone still
                // passes mask 0x3 and the message is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.message == variableId) {
                setMessage((SingleMessage) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
        flag mapping end*/
    private SingleMessageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root layout, bindings[1] the text view and bindings[2] the frame; 0
        // means no observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[2]);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
