/*
 * Data binding for a tip message row with a root LinearLayout and two TextViews, all found through
 * binding tags. setTipMessage stores the message, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the lock, then
 * gives the whole message to MessageBindings.bindTime for contentText and the message content to
 * subtitleText. A null message still reaches bindTime, and subtitleText receives a null text.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.message.impl.message.TipMessage;

public class TipMessageBinding extends com.netease.bae.message.databinding.TipMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TipMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, contentText at 1, subtitleText at 2; with sViewsWithIds null, no
        // view is located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TipMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes contentText then subtitleText, in slot order 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.contentText.setTag(null);
        // The root is held here as mboundView0 because it takes no place in the superclass
        // constructor.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone passes the 0x3 checks in executeBindings, so both text views
                // are rebound.
                mDirtyFlags = 0x2L;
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
        // Only BR.tipMessage is handled; other ids return false and change nothing.
        if (BR.tipMessage == variableId) {
            setTipMessage((TipMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipMessage(@Nullable TipMessage TipMessage) {
        this.mTipMessage = TipMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tipMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together so that a setter racing with this pass sets a new
        // bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.message.TipMessage tipMessage = this.mTipMessage;
        java.lang.String contentTextValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // getContent is called only on a non-null message; otherwise contentTextValue
                // stays null.
                if (tipMessage != null) {
                    // read tipMessage.content
                    contentTextValue = tipMessage.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // contentText is filled by bindTime from the whole message, while subtitleText shows
            // the content.
            MessageBindings.bindTime(this.contentText, tipMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, contentTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
