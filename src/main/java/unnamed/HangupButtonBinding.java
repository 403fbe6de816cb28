/*
 * Binds a hang-up icon's image, click listener, enabled state and alpha from a click listener and
 * a call view model, through data binding dirty flags. Setting the view model marks bit 0x4.
 * executeBindings then registers an observer on the view model's state LiveData, so later state
 * changes come back through onFieldChange, set bit 0x1 and trigger another pass. The bits are 0x1
 * for LiveData changes, 0x2 for the listener, 0x4 for the view model and 0x8 for full
 * invalidation, which also loads the icon drawable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class HangupButtonBinding extends com.netease.bae.message.databinding.HangupBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Kept across passes, so a listener change swaps the delegate instead of allocating a new
     * wrapper.
     */
    private ClickListenerImpl mClickListenerImpl;

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so setters called during a pass queue
        // their bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float alpha = 0.0F;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel = mViewModel;

        ClickListenerImpl clickListenerImpl;
        // 0xa is the listener bit plus full invalidation; a null listener leaves the icon with no
        // click listener.
        if ((dirtyFlags & 0xaL) != 0 && clickListener != null) {
            ClickListenerImpl impl = mClickListenerImpl;
            if (impl == null) {
                impl = new ClickListenerImpl();
                mClickListenerImpl = impl;
            }
            clickListenerImpl = impl.setValue(clickListener);
        } else {
            clickListenerImpl = null;
        }

        // 0xd groups the LiveData, view model and full-invalidation bits, each of which can change
        // the state value.
        long visibilityDirty = dirtyFlags & 0xdL;
        boolean enabled = false;
        if (visibilityDirty != 0) {
            LiveData<Integer> viewModelVisibilityData;
            if (viewModel != null) {
                viewModelVisibilityData = viewModel.getState();
            } else {
                viewModelVisibilityData = null;
            }
            // Ties slot 0 to the current LiveData, so a later change in its value reaches
            // onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelVisibilityData);
            // A null view model, LiveData or value reads as 0, which disables the icon at half
            // alpha, as does call state 0 before the dial returns a channel. Any other state
            // enables it at full alpha.
            int visibilityValue = ViewDataBinding.safeUnbox(
                    viewModelVisibilityData != null ? viewModelVisibilityData.getValue() : null);
            boolean isZero = visibilityValue == 0;
            if (visibilityValue != 0) {
                enabled = true;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= isZero ? 0x20L : 0x10L;
            }
            alpha = isZero ? 0.5F : 1.0F;
        }

        if ((0xdL & dirtyFlags) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
            }
            // Example: state 2 gives enabled true and alpha 1.0; state 0 gives enabled false and
            // alpha 0.5.
            ViewBindingAdaptersKt.bindEnabled(this.icon, enabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.icon.setOnClickListener(clickListenerImpl);
        }
        // Only a full invalidation loads the hang-up drawable, since no variable feeds it.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageView iconView = this.icon;
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(iconView,
                    AppCompatResources.getDrawable(iconView.getContext(), DrawableIds.icon_hangup_78), null);
        }
    }

    public HangupButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped: the icon at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));

    }

    private HangupButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 reserves one observable slot in the base class, which the state LiveData uses.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[0]
        );
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibilityData(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityData, int fieldId) {
        // Only an all-fields notification marks bit 0x1; returning true asks the base class for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable was not taken.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the current delegate. setValue returns null for a null delegate, so the
     * wrapper is never installed while empty.
     */
    public static class ClickListenerImpl implements android.view.View.OnClickListener {
        @Nullable
        private android.view.View.OnClickListener value;
        public ClickListenerImpl setValue(@Nullable android.view.View.OnClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }

    }

}
