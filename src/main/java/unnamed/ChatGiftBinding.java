/*
 * Binds a single CharSequence to a chat text view inside a ConstraintLayout root. setText stores
 * the value, sets dirty bit 0x1, notifies observers and requests a rebind; executeBindings clears
 * the flags under the lock and writes the text through TextViewBindingAdapter when either the text
 * bit or the full-rebind bit 0x2 is set. The gift icon is located by id but never bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.FamilyMysteryBoxBinding;

public class ChatGiftBinding extends FamilyMysteryBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the gift icon in slot 2 of the three-slot array; the constructor passes it to the
        // superclass as its first view.
        sViewsWithIds.put(ViewIds5.giftIcon, 2);
    }

    /**
     * All bits set until the first executeBindings; 0x1 marks text and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout8;

    public ChatGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setText(@Nullable CharSequence t) {
        this.text = t;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence tText = this.text;
        // Mask 0x3: a text change (0x1) or a full rebind (0x2) writes the text; a null value is
        // passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, tText);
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
            // Overwrites rather than OR-ing, because 0x2 alone already satisfies the only mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the text id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BindingIds.text == variableId) {
            setText((java.lang.CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ChatGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets zero observable fields; slot 2 is the icon and slot 1 the text view,
        // while slot 0 is the root kept locally.
        super(bindingComponent, root, 0
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
                , (com.netease.appcommon.widget.ChatTextView) bindings[1]
        );
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
