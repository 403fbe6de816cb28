/*
 * Data-binding class for a progress hint with a title and a description TextView under a root
 * ConstraintLayout. subtitle sets the title text. expanded shows the description as VISIBLE or
 * GONE. viewModel is only stored on the binding. Setters raise bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings takes and clears the bits and touches only the views whose
 * bit, or the full-invalidate bit 0x8, is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.VchatUserItemBinding;

public class LayoutVchatProgressHintBinding extends VchatUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 0x1: expanded, 0x2: viewModel, 0x4: subtitle, 0x8: invalidateAll
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the progress group in slot 3; the constructor reads slot 0 as the root and slots 1
        // and 2 as the two text views.
        sViewsWithIds.put(MessageViewIds.progressGroup, 3);
    }

    public LayoutVchatProgressHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, covering indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutVchatProgressHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: title at slot 1, description at 2, root
        // at 0, progress group at 3.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                );
        this.titleView.setTag(null);
        this.descView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first bind applies both the title text and the description visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for expanded, viewModel or subtitle; any other id returns false.
        if (BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Bit 0x1 marks the description visibility for update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel) {
        // Only stores the value; no dirty bit, property notification or rebind follows.
        this.viewModel = viewModel;
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x4 marks the title text for update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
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
            // Takes and clears the flags in one locked step, so setters running during the bind
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        java.lang.String subtitle = this.subtitle;
        int dataBindingIntExpandedViewGONEViewVISIBLE = 0;
        // 0x9 means expanded (0x1) or full invalidate (0x8). safeUnbox turns a null expanded into
        // false, which gives GONE; true gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read safeUnbox(expanded)
                dataBindingIntExpandedViewGONEViewVISIBLE = ((ViewDataBinding.safeUnbox(expanded)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc means subtitle (0x4) or full invalidate (0x8); a null subtitle is passed straight to
        // setText.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.descView.setVisibility(dataBindingIntExpandedViewGONEViewVISIBLE);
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
            // Every mask in executeBindings includes 0x8, so this single bit refreshes both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
