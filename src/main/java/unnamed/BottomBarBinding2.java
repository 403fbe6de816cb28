/*
 * Data binding for a clickable row made of a root layout, an image and a text, whose only variable
 * is a click listener. setClickListener stores the listener, ORs bit 0x1 into mDirtyFlags under
 * the instance lock and requests a rebind. executeBindings then takes and clears the flags, wraps
 * the listener in a reused DebouncedClickListener and hands it to ViewKtxKt.debounceClickListener
 * on the row's root. Bit 0x2 comes from invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class BottomBarBinding2 extends com.netease.cloudmusic.live.demo.databinding.ClickableRowBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds5.bottomIv, 1);
        viewsWithIds.put(ViewIds5.bottomText, 2);
    }

    private DebouncedClickListener debouncedClickListener;
    /**
     * Starts at -1 so every bit is set and the first executeBindings pass applies everything.
     */
    private long mDirtyFlags = -1L;

    public BottomBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private BottomBarBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Declares zero local observable fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the tag that mapBindings read, then tags the root with this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than clickListener returns false, so the caller can tell the variable was
        // not accepted.
        if (LiveDemoBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveDemoBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        DebouncedClickListener clickListenerMClickListenerAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the listener bit and the invalidateAll bit. One wrapper is built lazily
        // per binding and gets a new delegate on each pass instead of a new allocation.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            if (debouncedClickListener == null) {
                debouncedClickListener = new DebouncedClickListener();
            }
            clickListenerMClickListenerAndroidViewViewOnClickListener = debouncedClickListener.setDelegate(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when the listener is null, passing null so that a cleared listener still
            // reaches the root.
            ViewKtxKt.debounceClickListener(this.root, clickListenerMClickListenerAndroidViewViewOnClickListener);
        }
    }

    public static class DebouncedClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public DebouncedClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so callers install null rather than a wrapper with
            // nothing to forward to.
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            delegate.onClick(view);
        }
    }

}
