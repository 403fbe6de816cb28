/*
 * Data binding for a message row whose one bound variable, message, decides whether the time text
 * shows. Setting the message marks bit 0x1 dirty and asks for a rebind. executeBindings then
 * clears the flags and shows contentText only when the message is non-null and its getShowTime is
 * true.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.bae.message.impl.message.SingleMessage;

public class MsgDetailMiddleItemBinding extends com.netease.bae.message.databinding.MessageContainerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * -1 keeps everything dirty until the constructor's invalidateAll; bit 0x1 is the message and
     * 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public MsgDetailMiddleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the container at 1 and contentText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private MsgDetailMiddleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMessage(@Nullable SingleMessage message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.message is accepted; another id returns false, and a value that is not a
        // SingleMessage fails the cast.
        if (BR.message == variableId) {
            setMessage((SingleMessage) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Every pass recomputes this whatever bits were set; e.g. a null message, or one whose
        // getShowTime is false, leaves the text GONE.
        this.contentText.setVisibility(message != null && message.getShowTime() ? View.VISIBLE : View.GONE);
    }
}
