/*
 * Binds a click listener and a ReceiveTaskCompleteViewMeta onto a task-complete floating layout.
 * Each setter stores its value, sets a dirty bit and requests a rebind; executeBindings snapshots
 * and clears the bits and updates only what changed. The meta's currency type picks the icon drawn
 * in closeImage. The listener reaches both the root layout and confirmButton through one shared
 * DebounceClickListener, and the root background is painted on the initial pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.databinding.FloatingScreenBinding2;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

import meta.ReceiveTaskCompleteViewMeta;

public class ReceiveTaskCompleteBinding extends FloatingScreenBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only index 3 is located by id; slots 0–2 are tagged views whose tags the constructor
        // clears.
        sViewsWithIds.put(ViewIds2.taskCompleteDesc, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private ReceiveTaskCompleteBinding.DebounceClickListener clickListenerWrapper;

    // 0x1: clickListener, 0x2: taskCompleteMeta, 0x4: initial binding
    private long dirtyFlags = -1L;
    public ReceiveTaskCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots, indices 0–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReceiveTaskCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingScreenView) bindings[3]
            , (ImageView) bindings[1]
            , (BaeNormalBtn) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeImage.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4, which every mask in executeBindings includes, so the first pass
        // binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x4 alone selects every branch.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.taskCompleteMeta == variableId) {
            setTaskCompleteMeta((ReceiveTaskCompleteViewMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        // Locked so the bit cannot be lost when executeBindings clears the field during a pass.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTaskCompleteMeta(@Nullable ReceiveTaskCompleteViewMeta TaskCompleteMeta) {
        this.taskCompleteMeta = TaskCompleteMeta;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.taskCompleteMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: the views change only when a variable is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then reset under the lock; a setter that fires mid-pass leaves its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ReceiveTaskCompleteViewMeta taskCompleteMeta = this.taskCompleteMeta;
        Drawable drawable = null;
        ReceiveTaskCompleteBinding.DebounceClickListener clickListenerWithListener = null;

        // 0x5 means listener changed or initial pass. A null listener yields a null wrapper, which
        // is still applied to both views below.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            clickListenerWithListener = (((clickListenerWrapper) == null) ? (clickListenerWrapper = new ReceiveTaskCompleteBinding.DebounceClickListener()) : clickListenerWrapper).withListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                int currencyType = 0;
                // A null meta keeps currencyType 0, so the credit icon is shown. Example:
                // currencyType 1 gives ic_task_coin and 2 gives ic_task_credit.
                if (taskCompleteMeta != null) {
                    currencyType = taskCompleteMeta.getCurrencyType();
                }
                // currency type 1 shows the coin icon, anything else the credit icon
                boolean currencyTypeBoolean = currencyType == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(currencyTypeBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The context comes from closeImage, the same view that later receives the
                // drawable.
                drawable = AppCompatResources.getDrawable(closeImage.getContext(), currencyTypeBoolean ? DrawableIds.ic_task_coin : DrawableIds.ic_task_credit);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewKtxKt.debounceClickListener(this.rootLayout, clickListenerWithListener);
            // Both views share one wrapper, so a click on either reaches the same listener.
            ViewKtxKt.debounceClickListener(this.confirmButton, clickListenerWithListener);
        }
        // The background depends on no variable, so it is built only on the initial pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            ConstraintLayout rootLayout = this.rootLayout;
            BindingUtils.setCommonBackground(rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(
                rootLayout, ColorIds.color_ffe7ea)), 10.0f);
        }
        // 0x6 means meta changed or initial pass. Example: after only setTaskCompleteMeta the
        // flags are 0x2, so the icon is replaced while the 0x5 listener branch is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.closeImage, drawable);
        }
    }

    /**
     * Forwards clicks to the listener last passed to withListener; it is cached per binding and
     * reused.
     */
    public static class DebounceClickListener implements View.OnClickListener{
        private View.OnClickListener delegate;

                public ReceiveTaskCompleteBinding.DebounceClickListener withListener(final View.OnClickListener delegate) {
                    this.delegate = delegate;
                    // Null in gives null out, so no wrapper is attached when there is no delegate.
                    return delegate == null ? null : this;
                }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
