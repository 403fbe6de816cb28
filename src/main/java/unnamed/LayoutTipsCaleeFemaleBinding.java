/*
 * Fills the LayoutVChatButtonsBinding base with seven views of a single-root layout: two pulse
 * views, a flexbox, and an icon and a container for each of pickup and hangup. The view model and
 * the click handler arrive through their setters or through setVariable. Each setter stores its
 * field and requests a rebind. executeBindings gives the same click handler to both containers, so
 * the listener must tell them apart by the clicked view. The view model is stored but not read in
 * this class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public class LayoutTipsCaleeFemaleBinding extends com.netease.bae.message.databinding.LayoutVChatButtonsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public LayoutTipsCaleeFemaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven views at 1 to 7, in the order the base
        // constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
    }

    private LayoutTipsCaleeFemaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (FlexboxLayout) bindings[3]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Each view's layout tag is cleared after mapBindings has matched it; the root's tag was
        // cleared just above.
        this.firstPulseView.setTag(null);
        this.secondPulseView.setTag(null);
        this.flexboxLayout.setTag(null);
        this.hangupIcon.setTag(null);
        this.hangupContainer.setTag(null);
        this.pickupIcon.setTag(null);
        this.pickupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable VChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Both setters share bit 0x1, so setting both before the next frame gives a single
            // pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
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
        // The value is cast without a check, so a value of the wrong type throws
        // ClassCastException. Ids other than these two return false.
        if (BR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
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
        // Both containers get the same handler. A null handler removes the listener from both.
        this.pickupContainer.setOnClickListener(clickHandler);
        this.hangupContainer.setOnClickListener(clickHandler);
    }
}
