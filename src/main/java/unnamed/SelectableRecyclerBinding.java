/*
 * Data binding for a layout with an icon, a title and a recycler view, where one click listener
 * property drives both the icon and the title. setClickListener and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * applies only what they select. The listener is applied when bit 1 or bit 2 is set, and the title
 * background only for bit 2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TeamSelectUserDialogBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.utils.BindingUtils;

public class SelectableRecyclerBinding extends TeamSelectUserDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }

    private ClickListenerWrapper clickListenerWrapper;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SelectableRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, which the private constructor reads as root layout, icon,
        // title and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private SelectableRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (CommonRecyclerView) bindings[3]);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Marks the listener dirty under the same lock that executeBindings uses to read and
            // clear the flags.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClickListenerWrapper clickListenerWrapper1 = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Nonzero when bit 1 or bit 2 is set, e.g. 2 after invalidateAll or 1 after
        // setClickListener.
        long clickAndroidViewViewOnClickListenerNull = dirtyFlags & 3L;
        if (clickAndroidViewViewOnClickListenerNull != 0L && clickListener != null) {
            ClickListenerWrapper listener = this.clickListenerWrapper;
            // The wrapper is created once and reused; wrap returns null for a null listener, so
            // both views then get a null listener.
            if (listener == null) {
                listener = new ClickListenerWrapper();
                this.clickListenerWrapper = listener;
            }
            clickListenerWrapper1 = listener.wrap(clickListener);
        }
        if (clickAndroidViewViewOnClickListenerNull != 0L) {
            this.icon.setOnClickListener(clickListenerWrapper1);
            this.titleText.setOnClickListener(clickListenerWrapper1);
        }
        // Only invalidateAll sets bit 2, so the title background is rebuilt on full invalidation
        // and not on listener changes.
        if ((dirtyFlags & 2L) != 0L) {
            BindingUtils.setCommonBackground(titleText, ShapeDsl.solidColor(getColorFromResource(titleText, ColorRes2.colorGroupK1)), 40.0f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) value);
            variableSet = true;
        }
        return variableSet;
    }

    public static class ClickListenerWrapper implements View.OnClickListener{

        private View.OnClickListener listener;

        public ClickListenerWrapper() {

        }

        public ClickListenerWrapper wrap(android.view.View.OnClickListener value) {
            this.listener = value;
            // Returning null for a null listener means the wrapper is only installed while it
            // holds a listener for onClick to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onClick(v);
        }

    }
}
