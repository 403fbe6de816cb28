/*
 * Binds a layout made of a FrameLayout container and one ChatTextView to two variables, the text
 * and a click listener. Each setter stores its value, sets its dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the flags under the same lock, then
 * pushes only the changed values into the view. The constructor ends with invalidateAll, so the
 * first pass applies both values even if neither setter ran.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.message.databinding.ChatTextBinding;

public class ChatTextBindingImpl extends ChatTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Bit 0x1 means text changed, bit 0x2 means the click listener changed and bit 0x4 means a full
     * rebind. executeBindings applies text for 0x1 or 0x4 (mask 0x5) and the listener for 0x2 or
     * 0x4 (mask 0x6). The initial -1 leaves every bit pending.
     */
    private long mDirtyFlags = -1;

    public ChatTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views of this layout into an array, the container at index 0
        // and the text view at index 1, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    @Override
    public void setText(@Nullable java.lang.CharSequence text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during the
            // pass sets a fresh bit and triggers another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence text = mText;
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.chatText, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.chatText.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 0x4 alone passes both masks in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids leave the binding untouched and return false.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.text == variableId) {
            setText((java.lang.CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ChatTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ChatTextView) bindings[1]
        );
        this.container.setTag(null);
        this.chatText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of this layout is observed, so a field change never asks for a rebind here.
        return false;
    }
}
