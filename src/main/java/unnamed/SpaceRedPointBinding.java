/*
 * Binds a text string and a click listener onto one title TextView inside a ConstraintLayout root
 * that also holds a spacer and a red-point view found by id. Each setter stores its value, sets
 * its dirty bit under the lock, notifies observers through BR ids and requests a rebind.
 * executeBindings clears the flags and applies the listener and the text separately, each only
 * when its own bit or the full-rebind bit 0x4 is set.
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

import com.netease.bae.message.databinding.SpaceDividerBinding;

public class SpaceRedPointBinding extends SpaceDividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The spacer and red point take slots 2 and 3 of the four-slot array; the title view in
        // slot 1 is tagged in the layout.
        sViewsWithIds.put(ViewIds3.space, 2);
        sViewsWithIds.put(ViewIds3.red_point, 3);
    }

    /**
     * All bits set until the first executeBindings; 0x1 marks text, 0x2 clickListener and 0x4 a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SpaceRedPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The listener bit is 0x2 here, while the text bit is 0x1; the masks in
            // executeBindings depend on this pairing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textText = this.text;
        android.view.View.OnClickListener clickListenerClickListener = this.clickListener;
        // Mask 0x6: a listener change or a full rebind; flags of 0x1 from setText alone leave the
        // listener untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleView.setOnClickListener(clickListenerClickListener);
        }
        // Mask 0x5: a text change or a full rebind writes the text, including null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, textText);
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
            // 0x4 meets both masks, so one full rebind reapplies both the text and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Text is checked before clickListener; other ids return false.
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SpaceRedPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: title (1), red point (3), then spacer (2).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.Space) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
