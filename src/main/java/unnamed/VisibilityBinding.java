/*
 * Data binding that toggles a container and a title text by whether remote video is off, and sets
 * a click listener on a divider view. The click listener and view model setters mark their bits
 * and request a rebind, and once registered the view model's LiveData marks bit 1 through
 * onFieldChange. executeBindings takes and clears the flags, re-registers the LiveData, reads its
 * Boolean, sets the two visibilities as opposites, then sets the wrapped listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.MessageActionBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

/**
 * Flag bits: 1 means the remote-video-off LiveData changed, 2 the click listener, 4 the view model, and 8 a
 * full rebind.
 */
public class VisibilityBinding extends MessageActionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    private ClickListenerWrapper clickListenerWrapper;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    public VisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIds is null, so no slot is found by id: slot 0 is the root FrameLayout, 1 a
        // FrameLayout, 2 a TextView and 3 a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks executeBindings tests, 13 and 10, so a full rebind rewrites
            // the visibilities and the listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((VChatViewModel) variable);
        }
        return true;
    }

    @Override // com.netease.bae.message.databinding.MessageActionBinding
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override // com.netease.bae.message.databinding.MessageActionBinding
    public void setViewModel(@Nullable VChatViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, the remote-video-off LiveData, is observed.
        return onVisibilityDataChanged((LiveData) object, fieldId);
    }

    private boolean onVisibilityDataChanged(LiveData<Boolean> liveData, int fieldId) {
        // Only a whole-value change marks bit 1; returning true tells the framework a rebind is
        // needed.
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean isGuest;
        ClickListenerWrapper wrappedListener;
        int containerVisibility;
        int titleVisibility;
        int visibilityLoc;
        ClickListenerWrapper wrapper;
        LiveData<Boolean> onVisibilityData;
        long dirtyFlagsLoc;
        synchronized (this) {
            dirtyFlagsLoc = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read after the flags are cleared, so a setter that runs now sets its
        // bit again and the next pass rebinds with its value.
        View.OnClickListener clickListener = this.mClickListener;
        VChatViewModel viewModel = this.mViewModel;
        Boolean missingValue = null;
        // 10 is bits 2 and 8; a null listener, or a pass without those bits, leaves the wrapper
        // null, and otherwise the cached wrapper is reused with its target replaced.
        if ((10 & dirtyFlagsLoc) == 0 || clickListener == null) {
            wrappedListener = null;
        } else {
            ClickListenerWrapper cached = this.clickListenerWrapper;
            if (cached == null) {
                wrapper = new ClickListenerWrapper();
                this.clickListenerWrapper = wrapper;
            } else {
                wrapper = cached;
            }
            wrappedListener = wrapper.setListener(clickListener);
        }
        // 13 is bits 1, 4 and 8: a new LiveData value, a new view model or a full rebind.
        if ((13 & dirtyFlagsLoc) != 0) {
            if (viewModel != null) {
                onVisibilityData = viewModel.getRemoteVideoOff();
            } else {
                onVisibilityData = null;
            }
            // Registering in slot 0 replaces any earlier LiveData, so after a view model change
            // only the new model's LiveData sets bit 1.
            updateLiveDataRegistration(0, onVisibilityData);
            // A missing view model, LiveData or value unboxes to false, so the remote video is treated
            // as on.
            if (ViewDataBinding.safeUnbox(onVisibilityData != null ? onVisibilityData.getValue() : missingValue)) {
                isGuest = true;
            } else {
                isGuest = false;
            }
            if ((13 & dirtyFlagsLoc) != 0) {
                if (isGuest) {
                    dirtyFlagsLoc |= 32;
                    visibilityLoc = 128;
                } else {
                    dirtyFlagsLoc |= 16;
                    visibilityLoc = 64;
                }
                dirtyFlagsLoc |= (long) visibilityLoc;
            }
            if (isGuest) {
                // While remote video is off the title shows instead of the
                // container, and otherwise the reverse.
                containerVisibility = View.GONE;
            } else {
                containerVisibility = View.VISIBLE;
            }
            if (isGuest) {
                titleVisibility = View.VISIBLE;
            } else {
                titleVisibility = View.GONE;
            }
        } else {
            // These zeros are never applied, because the write below tests the same mask 13 that
            // was just found clear.
            containerVisibility = 0;
            titleVisibility = 0;
        }
        // Example: after setViewModel alone the flags are 4 and 4 & 13 = 4, so both visibilities
        // are written; after setClickListener alone 2 & 13 = 0 and they stay as they are.
        if ((dirtyFlagsLoc & 13) != 0) {
            this.container.setVisibility(containerVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        // A null wrapper clears the divider's click listener.
        if ((dirtyFlagsLoc & 10) != 0) {
            this.divider.setOnClickListener(wrappedListener);
        }
    }

    private VisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which matches the remote-video-off LiveData in slot
        // 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        // -1 sets every bit until invalidateAll narrows the flags to 8.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks to the listener last set; one instance is cached per binding so rebinds swap
     * its target instead of allocating.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            this.listener.onClick(v);
        }

        public ClickListenerWrapper setListener(View.OnClickListener value) {
            this.listener = value;
            // A null listener yields a null return, so no wrapper is installed for it.
            return value == null ? null : this;
        }
    }
}
