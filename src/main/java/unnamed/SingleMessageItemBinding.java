/*
 * Binds one message row: a click listener on root and a time display on contentView, driven by
 * message and clickListener. The setters store into superclass fields, set a dirty bit under the
 * lock and request a rebind; executeBindings then snapshots and clears the bits and applies only
 * the parts that changed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.SingleMessageDetailBinding;

public class SingleMessageItemBinding extends SingleMessageDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsMap =
            new android.util.SparseIntArray();
    static {
        // These four ids fill slots 3 to 6 of the 7-slot array; slots 0 to 2 come from the
        // layout's remaining views, with slot 0 the outer LinearLayout.
        viewIdsMap.put(ViewIds3.image, 3);
        viewIdsMap.put(ViewIds3.content, 4);
        viewIdsMap.put(ViewIds3.view, 5);
        viewIdsMap.put(ViewIds3.click_url, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SingleMessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsMap));
    }
    private SingleMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The tags on the views this binding keeps are cleared once they have been looked up.
        this.root.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks in executeBindings, so the next pass applies both
                // the listener and the time.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.netease.bae.message.impl.message.SingleMessage) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id returns false, so the caller knows it was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.netease.bae.message.impl.message.SingleMessage Message) {
        // Stored on the superclass field that executeBindings reads back.
        super.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        super.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass keeps its bit for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.message.SingleMessage message = this.message;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x6 is clickListener or full invalidation. For example, setMessage alone leaves
        // 0x1, so only the time is rebound and the listener is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        // Mask 0x5 is message or full invalidation; message may be null here and is passed to
        // bindTime unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            MessageBindings.bindTime(this.contentView, message);
        }
    }
    // dirty flags: 0x1 message, 0x2 clickListener, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
