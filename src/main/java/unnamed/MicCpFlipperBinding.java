/*
 * Binds a FrameLayout root containing one image view to a flipper meta object and a click
 * listener. Each setter stores its value in the superclass field, sets its own bit in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, loads the meta's cover
 * into the image view and installs a debounced click handler on the frame. It touches only the
 * parts whose bits are set. The nested forwarder is created once and then reused on every later
 * rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class MicCpFlipperBinding extends com.netease.cloudmusic.live.demo.databinding.PartyCpFlipperBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private ClickForwarder forwarder;
    private long dirtyFlags;

    static {
        // With no id table, mapBindings finds both views by their binding tags. Slot 0 is the
        // FrameLayout root and slot 1 is the image view, matching the casts in the private
        // constructor.
        viewIdMap = null;
        includedLayouts = null;
    }

    public MicCpFlipperBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private MicCpFlipperBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (CommonSimpleDraweeView) bindings[1], (FrameLayout) bindings[0]);
        // The -1 is replaced by invalidateAll's 0x4, and both masks in executeBindings include
        // 0x4, so the first pass binds the cover and the click handler.
        this.dirtyFlags = -1;
        this.cover.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 marks the listener. executeBindings tests it together with the full-rebind
            // bit 0x4 through the mask 0x6.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setFlipperMeta(@Nullable MicPositionCpFlipperMeta FlipperMeta) {
        this.flipperMeta = FlipperMeta;
        synchronized (this) {
            // Bit 0x1 marks the meta and pairs with 0x4 in the mask 0x5. Setting it rebinds only
            // the cover, not the click handler.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.flipperMeta);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MicPositionCpFlipperMeta FlipperMeta = this.flipperMeta;
        View.OnClickListener clickListener = this.clickListener;

        ClickForwarder forwarder = null;
        java.lang.String flipperMetaCover = null;
        if ((dirtyFlags & 0x5) != 0) {

            if (FlipperMeta != null) {
                // read FlipperMeta.cover
                flipperMetaCover = FlipperMeta.getCover();
            }

            // Runs even when the meta is null, in which case null is passed as the cover source.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(cover, flipperMetaCover);
        }
        if ((dirtyFlags & 0x6) != 0) {


            // A null listener leaves the local forwarder null, so debounceClickListener receives
            // null. Otherwise the single cached forwarder is pointed at the new listener and
            // passed on.
            if (!(clickListener == null)) {
                if (this.forwarder == null) {
                    this.forwarder = new ClickForwarder();
                }
                forwarder = this.forwarder.setDelegate(clickListener);
            }


            // read !(clickListener == null) ? ((this.forwarder == null) ? new ClickForwarder() : this.forwarder).setDelegate(clickListener) : (android.view.View.OnClickListener) null
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(frame, forwarder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell that the variable was not taken by
        // this layout.
        if (BindingIds.flipperMeta == variableId) {
            setFlipperMeta((MicPositionCpFlipperMeta) variable);
        } else if (BindingIds.clickHandler == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static class ClickForwarder implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickForwarder setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null delegate lets the caller pass the result straight to the
            // view without a separate null check.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only reached through an instance that setDelegate handed out, and in this class that
            // only happens with a non-null delegate.
            this.delegate.onClick(view);
        }
    }
}
