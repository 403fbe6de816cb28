/*
 * Binds a text string and a click listener onto a label, an icon and a separator inside a
 * container. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * takes a snapshot of the bits under the lock and updates only the views whose inputs changed. The
 * bits are 0x1 for text, 0x2 for the listener and 0x4 for a full refresh.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TextImageBinding;

public class PartyTextBinding extends TextImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    private final android.view.View mSeparator;

    public PartyTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the container, icon, label and separator, in the order used by the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartyTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.label.setTag(null);
        this.icon.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mSeparator = (android.view.View) bindings[3];
        this.mSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks, 0x5 and 0x6, so a full refresh rewrites the text,
                // the visibility and the listeners.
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
        // Unknown ids return false, which tells the caller the variable is not part of this
        // layout.
        if (MessageBR.text == variableId) {
            setText((String) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so a new text leaves the listeners untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.text);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask, so a new listener leaves the text and visibility
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and reset together under the lock, so a setter that races this
            // pass either lands in this snapshot or sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text = mText;
        android.view.View.OnClickListener ClickListener = mClickListener;
        int textViewINVISIBLEVISIBLE = 0;
        boolean IsTextNullOrEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {

                    // TextUtils.isEmpty is true for null as well as for "", so an unset text also
                    // hides the label.
                    IsTextNullOrEmpty = android.text.TextUtils.isEmpty(Text);
                if((dirtyFlags & 0x5L) != 0) {
                    if(IsTextNullOrEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // an empty text hides the label and separator but keeps their space
                    textViewINVISIBLEVISIBLE = ((IsTextNullOrEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // For example, after setText("") the snapshot is 0x1. 0x1 & 0x5 is nonzero, so the label
        // and separator turn INVISIBLE. 0x1 & 0x6 is zero, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            // All three views share one listener, and a null listener clears it from each.
            this.label.setOnClickListener(ClickListener);
            this.icon.setOnClickListener(ClickListener);
            this.mSeparator.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, Text);
            this.label.setVisibility(textViewINVISIBLEVISIBLE);
            this.mSeparator.setVisibility(textViewINVISIBLEVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
