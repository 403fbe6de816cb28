/*
 * Binds the mask character share message item, a four-slot layout: the root is slot 0, and the
 * container, nameText and descText are slots 1 to 3. Setting the message or the click listener
 * marks the binding dirty and asks for a rebind. The rebind pass then puts the listener on the
 * container and the message's imagery and tags into the two texts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.bae.message.impl.message.MaskCharacterShareMessage;

public class MaskShareMessageBinding extends com.netease.bae.message.databinding.MaskShareReceiveItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Bit 0x1 marks a changed variable and 0x2 a full invalidation; the value is -1 until the
     * constructor's invalidateAll runs, and 0 once a binding pass has run.
     */
    private long mDirtyFlags = -1;

    public MaskShareMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INCLUDES));
    }

    private MaskShareMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShareMessage(@Nullable MaskCharacterShareMessage shareMessage) {
        this.shareMessage = shareMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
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
        // True only for the two ids this layout declares; false tells the caller that the variable
        // does not belong to this binding.
        if (BR.shareMessage == variableId) {
            setShareMessage((MaskCharacterShareMessage) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // The listener is set on each pass, null included, while the texts are left as they were
        // when no message is set.
        this.container.setOnClickListener(clickListener);
        if (shareMessage != null) {
            this.nameText.setText(shareMessage.getUserImagery());
            this.descText.setText(shareMessage.getUserTags());
        }
    }
}
